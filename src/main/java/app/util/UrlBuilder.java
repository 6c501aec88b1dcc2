package app.util;

import android.widget.EditText;

/** Small text helpers of the forms: an input's text, trimmed. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The input's text, trimmed. */
    public static String textOf(EditText input) {
        return input.getText().toString().trim();
    }

    /** The input's text, trimmed. */
    public static String getText(EditText input) {
        return input.getText().toString().trim();
    }

    /** The two strings joined. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
