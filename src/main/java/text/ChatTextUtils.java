package text;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * R8-outlined helpers under the name PlayerListener uses: a string built around a number, and
 * kotlin's "no element matching the predicate" error.
 */
public final class ChatTextUtils {
    private ChatTextUtils() {
    }

    public static String buildMessage(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static NoSuchElementException noElementsError(Iterator<?> iterator) {
        return new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
