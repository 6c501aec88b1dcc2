/*
 * Adapts Room's insert adapter to subclasses that supply only the SQL text (n) and a binder that
 * takes the app's statement type (c). The final overrides route Room's createQuery and bind
 * through those two, wrapping the raw statement first. The other methods expose insert under the
 * app's connection and statement types.
 */
package T1;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.sqlite.Connection;
import app.sqlite.Statement;
import app.sqlite.StatementWrapper;
import v0.c_2;

/**
 * Room's EntityInsertAdapter under an obfuscated name: n = createQuery, c = bind (on the
 * statement as v0.c_2), w = insert a list, x = insert one.
 */
public abstract class a_2 extends EntityInsertAdapter<Object> {
    public abstract String n();

    public abstract void c(c_2 statement, Object entity);

    @Override
    protected final String createQuery() {
        return n();
    }

    @Override
    protected final void bind(SQLiteStatement statement, Object entity) {
        // Room passes its own SQLiteStatement, so it is wrapped into the type that c expects
        // before binding.
        c(StatementWrapper.wrap(statement), entity);
    }

    public final void bind(Statement statement, Object entity) {
        // This overload needs the given Statement to already be a c_2; any other implementation
        // throws ClassCastException.
        c((c_2) statement, entity);
    }

    public final void w(SQLiteConnection connection, Iterable entities) {
        insert(connection, (Iterable<?>) entities);
    }

    public final void x(SQLiteConnection connection, Object entity) {
        insert(connection, entity);
    }

    public final void insert(Connection connection, Object entity) {
        // The app connection is cast straight to SQLiteConnection, so it must be one for the
        // insert to run.
        insert((SQLiteConnection) connection, entity);
    }
}
