package com.mimeno;

/** The build's settings, as Android's build makes them for the app: this is a release build. */
public final class BuildConfig {
    /** Debug builds only: the HTTP clients log whole requests and responses. */
    public static final boolean DEBUG = false;
}
