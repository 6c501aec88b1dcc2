package a;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import app.sqlite.ConnectionWrapper;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room's DBUtil under an obfuscated name: x = performBlocking, y = performSuspending. The block
 * gets the connection as app.sqlite.ConnectionWrapper, which is still a SQLiteConnection and also
 * the app's own names for it.
 */
public final class a_2 {
    private a_2() {
    }

    public static Object x(RoomDatabase db, boolean readOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, wrapping(block));
    }

    // The Java form, continuation first.
    public static Object y(Continuation continuation, RoomDatabase db, Function1 block, boolean readOnly, boolean inTransaction) {
        return DBUtil.performSuspending(db, readOnly, inTransaction, wrapping(block), continuation);
    }

    // Continuation last: Kotlin calls this as suspend y(db, block, readOnly, inTransaction).
    public static Object y(RoomDatabase db, Function1 block, boolean readOnly, boolean inTransaction, Continuation continuation) {
        return DBUtil.performSuspending(db, readOnly, inTransaction, wrapping(block), continuation);
    }

    public static Function1<SQLiteConnection, Object> wrapping(Function1 block) {
        return connection -> block.invoke(ConnectionWrapper.wrap(connection));
    }
}
