package app.sqlite;

/**
 * androidx.sqlite.SQLiteConnection under a second obfuscated name.
 */
public interface a_2 extends v0.a_2 {
}
