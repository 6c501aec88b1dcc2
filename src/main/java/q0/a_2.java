package q0;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room's Migration under an obfuscated name: a = migrate, on the database as w0.a_2.
 */
public abstract class a_2 extends Migration {
    public a_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(w0.a_2 database);

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        a(new w0.a_2(database));
    }
}
