package app.http;

/** A constant the decompiled code reads before building bodies (a default-argument mask); unused. */
public final class Defaults {
    public static final int VALUE = 0;

    private Defaults() {
    }
}
