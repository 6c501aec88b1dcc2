package R0;

import kotlin.ResultKt;

/** Stands for kotlin.ResultKt under its obfuscated name: C = throwOnFailure. */
public final class f_2 {
    private f_2() {
    }

    public static void C(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
