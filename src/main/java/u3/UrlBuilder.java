package u3;

import android.widget.EditText;

/** Small text helpers of the forms: an input's text, trimmed. */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    /** The input's text, trimmed. */
    public static String normalize(EditText input) {
        return input.getText().toString().trim();
    }

    /** The two strings joined. */
    public static String c(String first, Object second) {
        return first + second;
    }
}
