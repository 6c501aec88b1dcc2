package Y;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

/**
 * Room's RoomOpenDelegate under an obfuscated name: a = createAllTables, c = dropAllTables,
 * r = onCreate, s = onOpen, t = onPostMigrate, u = onPreMigrate, v = onValidateSchema.
 */
public abstract class g_2 extends RoomOpenDelegate {
    public g_2(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    public abstract void a(SQLiteConnection connection);

    public abstract void c(SQLiteConnection connection);

    public abstract void r(SQLiteConnection connection);

    public abstract void s(SQLiteConnection connection);

    public abstract void t(SQLiteConnection connection);

    public abstract void u(SQLiteConnection connection);

    public abstract N1.y_2 v(SQLiteConnection connection);

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        a(connection);
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        c(connection);
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        r(connection);
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        s(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        t(connection);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        u(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        N1.y_2 result = v(connection);
        return new RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg);
    }
}
