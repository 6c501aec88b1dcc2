package schema;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room's DBUtil.performSuspending under an app name (continuation first, as a.a_2.y).
 */
public final class SchemaHelper {
    private SchemaHelper() {
    }

    public static Object runInDatabase(Continuation continuation, RoomDatabase db, Function1 block, boolean readOnly, boolean inTransaction) {
        return a.a_2.y(continuation, db, block, readOnly, inTransaction);
    }
}
