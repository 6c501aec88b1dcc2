/*
 * Wraps the groups table: writes run as DatabaseTransaction or QueryDispatcher work, and reads
 * return LiveData on the table or a lookup by id through a continuation.
 */
package app.ui3;

public final class GroupDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.RoomDatabase db;
    /**
     * Kind 0 selects the groups INSERT OR REPLACE SQL; the kind 0 branch of DatabaseTransaction
     * reads this field to write the list.
     */
    public final EntityInsertAdapter insertAdapter = new EntityInsertAdapter(0);

    public GroupDao(androidx.room.RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.db = roomDatabase;
    }

    public final Object insertGroups(java.util.List groups, kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new DatabaseTransaction(0, this, groups), false, true);
    }

    public final Object deleteAllGroups(kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(6), false, true);
    }

    public final androidx.lifecycle.LiveData<java.util.List<com.mimeno.models.Group>> getAllGroups() {
        // Only the groups table is named, so changes to other tables do not refresh this list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"groups"}, false, new app.data.queries.QueryDispatcher(4));
    }

    public final androidx.lifecycle.LiveData getGroupByIdLive(int groupId) {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"groups"}, false, a.a_2.wrapping(new DaoQueryCallable(groupId, 0)));
    }

    public final Object getGroupById(int groupId, kotlin.coroutines.Continuation<? super com.mimeno.models.Group> continuation) {
        return a.a_2.y(continuation, this.database, new DaoQueryCallable(groupId, 1), true, false);
    }
}
