package app.http;

/** Stands for okhttp3.RequestBody.Companion's create functions. */
public final class RequestBodies {
    private RequestBodies() {
    }

    /** The text as a body of the given type. */
    public static RequestBody create(String content, MediaType mediaType) {
        return new RequestBody(okhttp3.RequestBody.create(content, mediaType != null ? mediaType.real : null));
    }

    /** The first byteCount bytes as a body of the given type. */
    public static RequestBody create(int byteCount, MediaType mediaType, byte[] content) {
        return new RequestBody(okhttp3.RequestBody.create(content, mediaType != null ? mediaType.real : null, 0, byteCount));
    }
}
