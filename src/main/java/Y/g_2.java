package Y;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

import app.sqlite.ConnectionWrapper;
import app.sqlite.a_2;

/**
 * Room's RoomOpenDelegate under an obfuscated name: a = createAllTables, c = dropAllTables,
 * r = onCreate, s = onOpen, t = onPostMigrate, u = onPreMigrate, v = onValidateSchema.
 */
public abstract class g_2 extends RoomOpenDelegate {
    public g_2(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    public abstract void a(a_2 connection);

    public abstract void c(a_2 connection);

    public abstract void r(a_2 connection);

    public abstract void s(a_2 connection);

    public abstract void t(a_2 connection);

    public abstract void u(a_2 connection);

    public abstract N1.y_2 v(a_2 connection);

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        a(ConnectionWrapper.wrap(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        c(ConnectionWrapper.wrap(connection));
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        r(ConnectionWrapper.wrap(connection));
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        s(ConnectionWrapper.wrap(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        t(ConnectionWrapper.wrap(connection));
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        u(ConnectionWrapper.wrap(connection));
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        N1.y_2 result = v(ConnectionWrapper.wrap(connection));
        return new RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg);
    }
}
