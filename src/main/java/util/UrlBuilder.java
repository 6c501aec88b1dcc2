package util;

import android.widget.EditText;

/** Small text helpers of the forms: an input's text, trimmed. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The input's text, trimmed. */
    public static String readText(EditText input) {
        return input.getText().toString().trim();
    }
}
