package w0;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * androidx.sqlite's SupportSQLiteDatabase under an obfuscated name: q = execSQL.
 */
public final class a_2 {
    public final SupportSQLiteDatabase database;

    public a_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void q(String sql) {
        database.execSQL(sql);
    }
}
