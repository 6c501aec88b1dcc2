package work;

import java.io.Closeable;

/** Stands for kotlin.io.CloseableKt (closeFinally) under the name BackgroundAction uses. */
public final class CloseableKt {
    private CloseableKt() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
