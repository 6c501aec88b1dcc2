package p4;

import java.io.Serializable;

import kotlin.jvm.functions.Function3;

/** Stands for kotlin.jvm.functions.Function3; a = invoke. */
public interface q_2 extends Function3 {
    Object a(Object p1, Object p2, Serializable p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return a(p1, p2, (Serializable) p3);
    }
}
