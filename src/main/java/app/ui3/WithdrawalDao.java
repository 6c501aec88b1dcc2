/*
 * Inserts and lists rows of the withdrawals table. Each method passes its continuation, the
 * database and a task to a.a_2.y, with true, false for reads and false, true for the insert.
 */
package app.ui3;

public final class WithdrawalDao {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public WithdrawalDao(androidx.room.RoomDatabase database) {
        this.database = database;
        // Kind 6 selects this repository's insert behaviour. Other repositories pass different
        // kinds.
        insertAdapter = new EntityInsertAdapter(6);
    }

    public final Object insertWithdrawals(java.util.ArrayList withdrawals, kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new DatabaseTransaction(10, this, withdrawals), false, true);
    }

    public final Object getPendingWithdrawals(kotlin.coroutines.Continuation continuation) {
        // Kind 16 is also the query AccountActivity observes live for its active withdrawals list.
        return a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(16), true, false);
    }

    public final Object getAllWithdrawals(kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(-1), true, false);
    }
}
