package app.sqlite;

/**
 * androidx.sqlite.SQLiteStatement under a second obfuscated name: b binds NULL, e/k as in v0.c_2.
 */
public interface c_2 extends v0.c_2 {
    default void b(int index) {
        bindNull(index);
    }
}
