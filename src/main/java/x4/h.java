package x4;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt under its obfuscated name: R = contains(text, other, ignoreCase). */
public final class h {
    private h() {
    }

    public static boolean R(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** isBlank */
    public static boolean Z(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
