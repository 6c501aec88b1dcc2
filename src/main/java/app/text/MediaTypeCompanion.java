package app.text;

import app.http.MediaType;

/** Stands for okhttp3.MediaType.Companion: get = MediaType.get. */
public final class MediaTypeCompanion {
    public MediaType get(String mediaType) {
        return new MediaType(okhttp3.MediaType.get(mediaType));
    }
}
