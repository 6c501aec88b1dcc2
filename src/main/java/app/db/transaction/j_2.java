package app.db.transaction;

import androidx.room.util.TableInfo;

/**
 * Room's TableInfo.Column (a final class) under an obfuscated name: holds the real column.
 */
public final class j_2 {
    public final TableInfo.Column column;

    public j_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }

    @Override
    public String toString() {
        return column.toString();
    }
}
