package app.data.queries;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function1;

/**
 * Room's InvalidationTracker with the obfuscated a = createLiveData(tables, false, block); the
 * block gets the connection as app.sqlite.ConnectionWrapper.
 */
public final class TableTracker extends InvalidationTracker {
    public TableTracker(RoomDatabase database, String... tableNames) {
        super(database, tableNames);
    }

    public final LiveData a(String[] tableNames, Function1 block) {
        return createLiveData(tableNames, false, a.a_2.wrapping(block));
    }
}
