/*
 * Publishes one SharedPreferences key as LiveData. When it becomes active, it reads the key
 * through getter with prefs, key and defaultValue, then registers listener, which is created with
 * this instance. onInactive unregisters that same listener object.
 */
package app.ui3;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

public final class PreferenceLiveData extends LiveData {
    public final Object defaultValue;
    public final kotlin.jvm.functions.Function3 getter;
    public final String key;
    public final PreferenceChangeListener listener;
    public final SharedPreferences prefs;

    public PreferenceLiveData(SharedPreferences prefs, String key, Object defaultValue, kotlin.jvm.functions.Function3 getter) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
        this.getter = getter;
        this.listener = new PreferenceChangeListener(1, this);
    }

    @Override
    public final void onActive() {
        // Reading before registering refreshes the value on every activation, because changes made
        // while inactive reach no registered listener.
        setValue(this.getter.invoke(this.prefs, this.key, this.defaultValue));
        this.prefs.registerOnSharedPreferenceChangeListener(this.listener);
    }

    @Override
    public final void onInactive() {
        this.prefs.unregisterOnSharedPreferenceChangeListener(this.listener);
    }

    /** The value setter PreferenceChangeListener calls: LiveData.setValue. */
    public final void j(Object value) {
        setValue(value);
    }
}
