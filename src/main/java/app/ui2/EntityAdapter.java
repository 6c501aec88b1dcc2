/*
 * Room calls the SQLiteStatement bind, which wraps the statement and forwards it to the abstract
 * Statement bind that subclasses write. update and s both return Room's handle result, the count
 * of affected rows.
 */
package app.ui2;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.sqlite.Connection;
import app.sqlite.Statement;
import app.sqlite.StatementWrapper;

/**
 * Room's EntityDeleteOrUpdateAdapter under an app name: bind gets the statement as Statement,
 * update and s run handle.
 */
public abstract class EntityAdapter extends EntityDeleteOrUpdateAdapter<Object> {
    public abstract void bind(Statement statement, Object entity);

    @Override
    public abstract String createQuery();

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        bind((Statement) StatementWrapper.wrap(statement), entity);
    }

    public final int update(Connection connection, Object entity) {
        // The connection must also be an SQLiteConnection, or this cast throws.
        return handle((SQLiteConnection) connection, entity);
    }

    public final int s(SQLiteConnection connection, Object entity) {
        return handle(connection, entity);
    }
}
