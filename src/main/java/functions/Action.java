package functions;

import kotlin.jvm.functions.Function0;

/** Stands for kotlin.jvm.functions.Function0 whose invoke is written {@code call}. */
public interface Action extends Function0<Object> {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }
}
