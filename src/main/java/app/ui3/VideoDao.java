/*
 * Inserts, lists and marks rows of the videos table. Every method hands its continuation, the
 * database and a task to a.a_2.y, reads with true, false and writes with false, true.
 */
package app.ui3;

public final class VideoDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.RoomDatabase db;
    public final EntityInsertAdapter insertAdapter;

    public VideoDao(androidx.room.RoomDatabase database) {
        this.database = database;
        this.db = database;
        // Kind 5 selects this repository's insert behaviour. Other repositories pass different
        // kinds.
        insertAdapter = new EntityInsertAdapter(5);
    }

    public final Object insertVideos(java.util.List videos, kotlin.coroutines.Continuation continuation) {
        // DatabaseTransaction kind 9 receives this DAO and the list.
        return a.a_2.y(continuation, this.database, new DatabaseTransaction(9, this, videos), false, true);
    }

    // Unwatched first, then newest.
    public final Object getAllVideos(kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(15), true, false);
    }

    public final Object markWatched(int videoId, String watchedAt, kotlin.coroutines.Continuation continuation) {
        // RoomUpdate kind 1 takes watchedAt as given and the video id. The string is not checked
        // or parsed here.
        return a.a_2.y(continuation, this.database, new RoomUpdate(watchedAt, videoId, 1), false, true);
    }
}
