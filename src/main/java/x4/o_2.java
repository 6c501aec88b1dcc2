package x4;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt under its obfuscated name: K = endsWith(ignoreCase), Q = toIntOrNull. */
public final class o_2 {
    private o_2() {
    }

    /** endsWith(text, suffix, ignoreCase) */
    public static boolean K(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** toIntOrNull */
    public static Integer Q(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
