package textutil;

/** Stands for kotlin.text.StringsKt (replace, case-sensitive) under the name BackgroundAction uses. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
