package app.data.queries;

import androidx.room.RoomDatabase;

/**
 * Room's RoomDatabase under an obfuscated name: j = getInvalidationTracker (as TableTracker).
 */
public abstract class A_2 extends RoomDatabase {
    public final TableTracker j() {
        return (TableTracker) getInvalidationTracker();
    }
}
