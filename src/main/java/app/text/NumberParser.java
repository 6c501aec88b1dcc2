package app.text;

/** Stands for kotlin-stdlib's number parsing: toDoubleOrNull, and the float-literal check behind toFloatOrNull. */
public final class NumberParser {
    private NumberParser() {
    }

    public static Double parseDoubleOrNull(String text) {
        return kotlin.text.StringsKt.toDoubleOrNull(text);
    }

    public static boolean isFloatLiteral(String text) {
        return kotlin.text.StringsKt.toFloatOrNull(text) != null;
    }
}
