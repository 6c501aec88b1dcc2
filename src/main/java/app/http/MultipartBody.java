package app.http;

/** Stands for okhttp3.MultipartBody under a renamed name (its Part is okhttp's own, a final class). */
public final class MultipartBody {
    private MultipartBody() {
    }
}
