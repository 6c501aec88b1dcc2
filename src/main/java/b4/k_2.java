package b4;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Stands for kotlin's SynchronizedLazyImpl (what {@code lazy { }} makes): the initializer runs once,
 * on first getValue(), under a lock.
 */
public final class k_2<T> implements d_2<T> {
    private final kotlin.Lazy<T> lazy;

    public k_2(Function0<? extends T> initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }

    @Override
    public String toString() {
        return lazy.toString();
    }
}
