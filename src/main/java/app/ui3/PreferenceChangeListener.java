/*
 * Preference change callback whose kind picks the target. Kind 0 refreshes a MainActivity header
 * for three keys, and any other kind recomputes a PreferenceLiveData's value when its own key
 * changes.
 */
package app.ui3;

import android.content.SharedPreferences;

import com.mimeno.MainActivity;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public PreferenceChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // The key can be null, as when the whole file is cleared on newer Android, and
                // that case is ignored.
                if (key != null) {
                    // The hash is compared first and the matching string is then checked with
                    // equals, so a colliding key does not trigger a refresh.
                    int keyHash = key.hashCode();
                    // Refresh the header when the profile picture, coin count or balance changes
                    if (keyHash != -1406866667
                            ? keyHash != -752802562 ? keyHash == -339185956 && key.equals("balance")
                            : key.equals("coinCount") : key.equals("profilePicture")) {
                        ((MainActivity) obj).refreshHeader();
                    }
                }
                return;
            default:
                PreferenceLiveData preferenceLiveData = (PreferenceLiveData) obj;
                String liveDataKey = preferenceLiveData.key;
                // Only the live data's own key matters. The getter recomputes the value from the
                // prefs, the key and the default, and j receives the result.
                if (kotlin.jvm.internal.Intrinsics.areEqual(key, liveDataKey)) {
                    preferenceLiveData.j(((kotlin.jvm.functions.Function3) preferenceLiveData.getter).invoke(preferenceLiveData.prefs, liveDataKey, preferenceLiveData.defaultValue));
                    return;
                }
                return;
        }
    }
}
