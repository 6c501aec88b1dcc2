package x4;

import kotlin.text.StringsKt;

/** Stands for kotlin.text.StringsKt under its obfuscated name: J = toDoubleOrNull. */
public final class n_2 {
    private n_2() {
    }

    /** toDoubleOrNull */
    public static Double J(String text) {
        return StringsKt.toDoubleOrNull(text);
    }
}
