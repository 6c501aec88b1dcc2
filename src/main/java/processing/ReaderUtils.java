package processing;

import java.io.Reader;
import java.util.List;

/** Stands for kotlin.io.TextStreamsKt (readLines) under the name BackgroundAction uses. */
public final class ReaderUtils {
    private ReaderUtils() {
    }

    public static List<String> readLines(Reader reader) {
        return kotlin.io.TextStreamsKt.readLines(reader);
    }
}
