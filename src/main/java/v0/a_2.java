package v0;

import androidx.sqlite.SQLiteConnection;

/**
 * androidx.sqlite.SQLiteConnection under its obfuscated name: W prepares a statement.
 */
public interface a_2 extends SQLiteConnection {
    default c_2 W(String sql) {
        return (c_2) prepare(sql);
    }
}
