package data;

import java.util.concurrent.Callable;

/** A Room query body run on a connection: a Callable whose call() throws nothing checked. */
public interface QueryCallable<V> extends Callable<V> {
    @Override
    V call();
}
