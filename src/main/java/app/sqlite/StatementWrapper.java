/*
 * Lets the app's query code work with a statement that Room prepared. ConnectionWrapper.prepare
 * wraps each statement it prepares, and every method here calls straight through to the
 * androidx.sqlite statement. The wrapper keeps no state of its own, so stepping or binding through
 * either interface acts on the same rows and bindings.
 */
package app.sqlite;

import androidx.sqlite.SQLiteStatement;

/**
 * Hands every call on to the androidx.sqlite statement Room prepared, and gives it the names the
 * app's query code uses (v0.c_2, Statement: value before index in binds).
 */
public final class StatementWrapper implements v0.c_2, Statement {
    /**
     * Every call lands on this statement, including close().
     */
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * A statement that is already a StatementWrapper comes back as it is, so wrapping twice never
     * stacks one delegate on another.
     */
    public static StatementWrapper wrap(SQLiteStatement statement) {
        return statement instanceof StatementWrapper ? (StatementWrapper) statement : new StatementWrapper(statement);
    }

    @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }
    @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
    @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
    @Override public void bindText(int index, String value) { statement.bindText(index, value); }
    @Override public void bindNull(int index) { statement.bindNull(index); }
    @Override public byte[] getBlob(int index) { return statement.getBlob(index); }
    @Override public double getDouble(int index) { return statement.getDouble(index); }
    @Override public long getLong(int index) { return statement.getLong(index); }
    @Override public String getText(int index) { return statement.getText(index); }
    @Override public boolean isNull(int index) { return statement.isNull(index); }
    @Override public int getColumnCount() { return statement.getColumnCount(); }
    @Override public String getColumnName(int index) { return statement.getColumnName(index); }
    @Override public int getColumnType(int index) { return statement.getColumnType(index); }
    @Override public boolean step() { return statement.step(); }
    @Override public void reset() { statement.reset(); }
    @Override public void clearBindings() { statement.clearBindings(); }
    @Override public void close() { statement.close(); }

    // Statement: the renamed members.
    @Override public boolean moveToNext() { return statement.step(); }
    /**
     * Puts the arguments back into androidx order: bindLong(5L, 1) binds 5 to parameter 1.
     */
    @Override public void bindLong(long value, int index) { statement.bindLong(index, value); }
    @Override public void bindText(String value, int index) { statement.bindText(index, value); }
    /**
     * getString reads through getText, and moveToNext above is step, which is true while a row is
     * available and false once the results are done.
     */
    @Override public String getString(int index) { return statement.getText(index); }
}
