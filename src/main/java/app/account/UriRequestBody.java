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

    public UriRequestBody(String str, Context context2, Uri uri2, MediaCallback mediaCallback) {
        this.contentType = str;
        this.context = context2;
        this.uri = uri2;
        this.progress = mediaCallback;
    }

    @Override
    public final MediaType contentType() {
        MediaType.Companion mediaTypeInit = MediaType.Companion;
        return MediaType.parse(this.contentType);
    }

    @Override
    public final void writeTo(BufferedSink bufferedSink) {
        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (openInputStream != null) {
                MediaCallback mediaCallback = this.progress;
                try {
                    int available = openInputStream.available();
                    byte[] bArr = new byte[8192];
                    long j = 0;
                    while (true) {
                        int read = openInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        bufferedSink.write(bArr, 0, read);
                        long j2 = (long) read;
                        j += j2;
                        // Progress can only be computed when the stream reports its size.
                        if (available > 0) {
                            mediaCallback.invoke((int) ((100 * j) / ((long) available)));
                        }
                    }
                    I0.G_2.closeFinally(openInputStream, (Throwable) null);
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        I0.G_2.closeFinally(openInputStream, th);
                    }
                }
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
