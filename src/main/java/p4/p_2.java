package p4;

import kotlin.jvm.functions.Function2;

/** Stands for kotlin.jvm.functions.Function2 whose invoke is written {@code h}. */
public interface p_2 extends Function2<Object, Object, Object> {
    Object h(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return h(first, second);
    }
}
