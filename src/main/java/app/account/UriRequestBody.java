/*
 * OkHttp request body that copies a content Uri's bytes into the request sink in 8 KB chunks and
 * reports progress as a percentage to a MediaCallback. The stream is opened again on each writeTo
 * call. Any throwable, including a checked IOException, is rethrown unwrapped.
 */
package app.account;

import android.content.Context;
import android.net.Uri;

import app.ui4.MediaCallback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.InputStream;

public final class UriRequestBody extends RequestBody {
    public final String contentType;
    public final Context context;
    public final MediaCallback progress;
    public final Uri uri;

    public UriRequestBody(String contentType, Context context, Uri uri, MediaCallback progress) {
        this.contentType = contentType;
        this.context = context;
        this.uri = uri;
        this.progress = progress;
    }

    @Override
    public final MediaType contentType() {
        // parse returns null for a malformed type string instead of throwing.
        return MediaType.parse(this.contentType);
    }

    @Override
    public final void writeTo(BufferedSink sink) {
        try {
            InputStream input = this.context.getContentResolver().openInputStream(this.uri);
            // A null stream writes nothing, so the body goes out empty.
            if (input != null) {
                MediaCallback mediaCallback = this.progress;
                try {
                    // available() gives the provider's estimate of the readable bytes and is used
                    // as the total. If it is 0, no progress is reported.
                    int size = input.available();
                    byte[] buffer = new byte[8192];
                    long written = 0;
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        sink.write(buffer, 0, read);
                        written += read;
                        // Progress can only be computed when the stream reports its size.
                        if (size > 0) {
                            // The percentage is computed in long arithmetic to avoid int overflow;
                            // 4096 of 8192 bytes gives 50.
                            mediaCallback.invoke((int) ((100 * written) / ((long) size)));
                        }
                    }
                    // Closes the stream once it has been read to the end.
                    kotlin.io.CloseableKt.closeFinally(input, (Throwable) null);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // On error the stream is closed with the original throwable attached, then
                        // that throwable propagates.
                        kotlin.io.CloseableKt.closeFinally(input, th);
                    }
                }
            }
        } catch (Throwable th2) {
            // Lets checked exceptions escape writeTo, which declares none.
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
