package ioutil;

import java.io.Closeable;

/** Stands for okhttp3.internal.Util under a descriptive name: closeQuietly hands on to it. */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        okhttp3.internal.Util.closeQuietly(closeable);
    }
}
