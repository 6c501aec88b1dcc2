package app.ui3;

import android.content.SharedPreferences;

import com.mimeno.MainActivity;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int kind;
    public final Object target;

    public PreferenceChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Object obj = this.target;
        // Kind 0 expects target to be a MainActivity. Any other kind expects a PreferenceLiveData,
        // and the cast fails for anything else.
        switch (this.kind) {
            case 0:
                int index = MainActivity.DEFAULT_INDEX;
                // A null key matches none of the three names, so nothing is refreshed.
                if (str != null) {
                    // Equal hash codes are not enough: each branch still confirms the exact key
                    // with equals.
                    int iHashCode = str.hashCode();
                    // Refresh the header when the profile picture, coin count or balance changes
                    if (iHashCode != -1406866667
                            ? iHashCode != -752802562 ? iHashCode == -339185956 && str.equals("balance")
                            : str.equals("coinCount") : str.equals("profilePicture")) {
                        ((MainActivity) obj).refreshHeader();
                    }
                }
                return;
            default:
                PreferenceLiveData preferenceLiveData = (PreferenceLiveData) obj;
                String key = preferenceLiveData.key;
                // Only a change to this object's own key re-reads the stored value, with
                // defaultValue as the fallback, and pushes it through j().
                if (kotlin.jvm.internal.Intrinsics.areEqual(str, key)) {
                    preferenceLiveData.j(((kotlin.jvm.functions.Function3) preferenceLiveData.getter).invoke(preferenceLiveData.prefs, key, preferenceLiveData.defaultValue));
                    return;
                }
                return;
        }
    }
}
