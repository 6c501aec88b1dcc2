package p4;

import kotlin.jvm.functions.Function1;

/**
 * kotlin.jvm.functions.Function1 under an obfuscated name: j = invoke.
 */
public interface l_2 extends Function1<Object, Object> {
    Object j(Object obj);

    @Override
    default Object invoke(Object obj) {
        return j(obj);
    }
}
