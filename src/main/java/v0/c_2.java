package v0;

import androidx.sqlite.SQLiteStatement;

/**
 * androidx.sqlite.SQLiteStatement under its obfuscated name: e/k bind a long/text with the value
 * before the index, O steps, l reads text. Room hands the real statement; app.sqlite.StatementWrapper
 * gives it these members.
 */
public interface c_2 extends SQLiteStatement {
    default void e(long value, int index) {
        bindLong(index, value);
    }

    default void k(String value, int index) {
        bindText(index, value);
    }

    default boolean O() {
        return step();
    }

    default String l(int index) {
        return getText(index);
    }
}
