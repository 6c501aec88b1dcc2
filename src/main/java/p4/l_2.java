package p4;

import kotlin.jvm.functions.Function1;

/** Stands for kotlin.jvm.functions.Function1 whose invoke is written {@code j}. */
public interface l_2 extends Function1<Object, Object> {
    Object j(Object value);

    @Override
    default Object invoke(Object value) {
        return j(value);
    }
}
