/*
 * Room-backed repository for Story rows: each write method hands a database operation and the
 * continuation to a.a_2.y, and getAllStories exposes the stories table as LiveData.
 */
package app.ui3;

public final class CoinRepository {
    public final androidx.room.RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public CoinRepository(androidx.room.RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertAdapter(2);
    }

    public final Object clearCoins(kotlin.coroutines.Continuation continuation) {
        // The suspension marker passes through so the caller suspends; any other result is
        // replaced by Unit.
        Object result = a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(9), false, true);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    // The stories of the last 24 hours, newest first, observed.
    public final androidx.lifecycle.LiveData<java.util.List<com.mimeno.models.Story>> getAllStories() {
        // Room recomputes this LiveData whenever the stories table is invalidated; false means the
        // query does not run inside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"stories"}, false, new app.data.queries.QueryDispatcher(8));
    }

    public final Object insertCoin(com.mimeno.models.Story story, kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new DatabaseTransaction(4, this, story), false, true);
    }

    public final Object insertCoins(java.util.List stories, kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new DatabaseTransaction(5, this, stories), false, true);
    }
}
