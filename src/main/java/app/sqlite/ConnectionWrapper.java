package app.sqlite;

import androidx.sqlite.SQLiteConnection;

/**
 * Hands every call on to the androidx.sqlite connection Room lends, and prepares statements as
 * StatementWrapper so the app's query code (v0.a_2, Connection) can use them.
 */
public final class ConnectionWrapper implements v0.a_2, Connection {
    public final SQLiteConnection connection;

    public ConnectionWrapper(SQLiteConnection connection) {
        this.connection = connection;
    }

    public static ConnectionWrapper wrap(SQLiteConnection connection) {
        return connection instanceof ConnectionWrapper ? (ConnectionWrapper) connection : new ConnectionWrapper(connection);
    }

    // A query block's argument: Room's connection wrapped, anything else (a path, a model) as it is.
    public static Object of(Object argument) {
        return argument instanceof SQLiteConnection ? wrap((SQLiteConnection) argument) : argument;
    }

    @Override
    public StatementWrapper prepare(String sql) {
        return StatementWrapper.wrap(connection.prepare(sql));
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void close() {
        connection.close();
    }
}
