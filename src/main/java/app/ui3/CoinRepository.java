package app.ui3;

public final class CoinRepository {
    public final app.data.queries.A_2 database;
    public final InsertStatementAdapter insertAdapter;

    public CoinRepository(app.data.queries.A_2 database) {
        this.database = database;
        insertAdapter = new InsertStatementAdapter(2);
    }

    public final Object clearCoins(h4.g_2 continuation) {
        // Returns COROUTINE_SUSPENDED while the clear is pending, and the unit value once it has
        // finished.
        Object result = a.a_2.y(continuation, this.database, new app.data.queries.Q_2(9), false, true);
        return result == g4.a_2.COROUTINE_SUSPENDED ? result : b4.m_2.a;
    }
}
