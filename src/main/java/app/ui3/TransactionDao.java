/*
 * Gives suspending access to the transactions table. Each method passes its continuation, the
 * database and a task object to a.a_2.y. The read passes the flags true, false and the insert
 * passes false, true. The insert gives DatabaseTransaction kind 6 both this DAO and the list. `db`
 * holds the same reference as `database`.
 */
package app.ui3;

public final class TransactionDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.RoomDatabase db;
    public final EntityInsertAdapter insertAdapter;

    public TransactionDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.db = database;
        // Kind 3 selects this repository's insert behaviour. Other repositories pass different
        // kinds.
        insertAdapter = new EntityInsertAdapter(3);
    }

    public final Object insertTransactions(java.util.ArrayList transactions, kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new DatabaseTransaction(6, this, transactions), false, true);
    }

    // Newest first.
    public final Object getAllTransactions(kotlin.coroutines.Continuation continuation) {
        // Kind 10 is also the query AccountActivity observes on the transactions table for its
        // history list.
        return a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(10), true, false);
    }
}
