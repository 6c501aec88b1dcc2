package app.http;

/** Stands for okhttp3.RequestBody.Companion's create functions. */
public final class RequestBodies {
    private RequestBodies() {
    }

    /** The text as a body of the given type. */
    public static RequestBody create(String content, okhttp3.MediaType mediaType) {
        return new RequestBody(okhttp3.RequestBody.create(content, mediaType));
    }

    /** The first byteCount bytes as a body of the given type. */
    public static RequestBody create(int byteCount, okhttp3.MediaType mediaType, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(content, mediaType, 0, byteCount));
    }
}
