package data;

import android.app.Activity;
import android.content.SharedPreferences;

/** The profile binder under the name ResultCallback (kind 9) uses: the same binder as ProfileBinder. */
public class ProfileUpdater extends ProfileBinder {
    public ProfileUpdater(Activity activity, SharedPreferences prefs) {
        super(activity, prefs);
    }
}
