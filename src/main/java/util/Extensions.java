package util;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import app.ui3.PreferenceLiveData;
import app.ui3.PrefsIntReader;

/** Preference helpers: the live coin count of the "KenAppPrefs" file (key "coinCount", default 0). */
public final class Extensions {
    private Extensions() {
    }

    public static LiveData toLiveData(SharedPreferences prefs) {
        return new PreferenceLiveData(prefs, "coinCount", 0, PrefsIntReader.INSTANCE);
    }
}
