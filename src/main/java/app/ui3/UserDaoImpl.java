/*
 * Reads and writes the users table. Most methods suspend: each passes its continuation, the
 * database and a task to a.a_2.y, with true, false for reads and false, true for writes.
 * getUserById calls a.a_2.x without a continuation. getAllUsersLive returns LiveData that the
 * invalidation tracker refreshes on changes to users. insertUsers uses insertAdapter directly,
 * while insertUser and updateUser hand this DAO and the user to SetOnlineStatusTask.
 */
package app.ui3;

import androidx.room.util.StringUtil;

import com.mimeno.models.User;

import java.util.ArrayList;

public final class UserDaoImpl implements app.data.UserDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.RoomDatabase db;
    public final EntityInsertAdapter insertAdapter;
    public final EntityWriteAdapter updateAdapter;

    public UserDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.db = database;
        // Kind 4 belongs to users. The other DAOs pass 3, 5 and 6 for transactions, videos and
        // withdrawals.
        insertAdapter = new EntityInsertAdapter(4);
        updateAdapter = new EntityWriteAdapter(1);
    }

    public final User getUserById(String id) {
        // A null id makes checkNotNullParameter throw NullPointerException before any query is
        // started.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        // Unlike getUsersByIds, this returns the User directly instead of going through a
        // continuation.
        return (User) a.a_2.x(this.database, true, false, new RoomQuery(id, 2));
    }

    public final Object getUsersByIds(ArrayList ids, kotlin.coroutines.Continuation<? super java.util.List<User>> continuation) {
        // The SQL is rebuilt on each call because the IN list length follows ids: three ids give
        // SELECT * FROM users WHERE id IN (?,?,?).
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM users WHERE id IN (");
        // The placeholder count follows ids.size(). The same list is passed with the query
        // so the bindings line up.
        StringUtil.appendPlaceholders(sb, ids.size());
        String query = sb.append(")").toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(query, "toString(...)");
        // DatabaseTransaction kind 7 gets both the finished SQL and the same ids list. The call is
        // a read, like the other queries.
        return a.a_2.y(continuation, this.database, new DatabaseTransaction(7, query, ids), true, false);
    }

    @Override
    public final Object setAllUsersOffline(kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(13), false, true);
    }

    public final Object getAllUsers(kotlin.coroutines.Continuation<? super java.util.List<User>> continuation) {
        return a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(12), true, false);
    }

    public final Object getVerifiedUsers(kotlin.coroutines.Continuation<? super java.util.List<User>> continuation) {
        return a.a_2.y(continuation, this.database, new app.data.queries.QueryDispatcher(14), true, false);
    }

    // Online users first, then by last seen.
    public final androidx.lifecycle.LiveData<java.util.List<User>> getAllUsersLive() {
        // Only users is named, so writes to other tables never rerun this query. false is
        // createLiveData's inTransaction argument.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new app.data.queries.QueryDispatcher(11));
    }

    // Row ids of the inserted (or replaced) users.
    public final Object insertUsers(java.util.List<User> users, kotlin.coroutines.Continuation<? super java.util.List<Long>> continuation) {
        // The lambda runs insertAdapter on the connection it is given, so the returned row ids
        // become the suspended result.
        return a.a_2.y(continuation, this.database, connection -> this.insertAdapter.insertAndReturnIdsList((androidx.sqlite.SQLiteConnection) connection, users), false, true);
    }

    public final Object insertUser(User user, kotlin.coroutines.Continuation continuation) {
        // insertUser and updateUser share SetOnlineStatusTask and differ only in the last
        // argument, 0 to insert and 1 to update.
        return a.a_2.y(continuation, this.database, new SetOnlineStatusTask(this, user, 0), false, true);
    }

    public final Object updateUser(User user, kotlin.coroutines.Continuation continuation) {
        return a.a_2.y(continuation, this.database, new SetOnlineStatusTask(this, user, 1), false, true);
    }
}
