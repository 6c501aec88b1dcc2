package app.db.transaction;

import androidx.room.util.TableInfo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Room's TableInfo (a final class) under an obfuscated name: holds the real table info and
 * compares and prints as it does.
 */
public final class m_2 {
    public final TableInfo info;

    public m_2(TableInfo info) {
        this.info = info;
    }

    public m_2(String name, Map columns, Set foreignKeys, Set indices) {
        Map<String, TableInfo.Column> real = new LinkedHashMap<>();
        for (Object entry : columns.entrySet()) {
            Map.Entry column = (Map.Entry) entry;
            Object value = column.getValue();
            real.put((String) column.getKey(), value instanceof j_2 ? ((j_2) value).column : (TableInfo.Column) value);
        }
        this.info = new TableInfo(name, real, foreignKeys, indices);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof m_2 && info.equals(((m_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }
}
