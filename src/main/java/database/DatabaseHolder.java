package database;

import android.content.Context;

import com.mimeno.AppDatabase;

/**
 * What AppDatabase's companion offers: the app's one database.
 */
public interface DatabaseHolder {
    AppDatabase getDatabase(Context context);
}
