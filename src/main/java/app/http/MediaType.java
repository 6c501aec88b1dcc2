package app.http;

import app.text.MediaTypeCompanion;

/**
 * Stands for okhttp3.MediaType (a final class) under a renamed name: holds the real one, which
 * RequestBodies hands to okhttp. COMPANION is okhttp's MediaType.Companion.
 */
public final class MediaType {
    public static final MediaTypeCompanion COMPANION = new MediaTypeCompanion();

    public final okhttp3.MediaType real;

    public MediaType(okhttp3.MediaType real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
