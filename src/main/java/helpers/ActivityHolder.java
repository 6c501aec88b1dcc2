package helpers;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.LifecycleCoroutineScope;

/**
 * Per-screen helper that hands a screen's activity, preferences and coroutine scope to its
 * tasks: AccountActivity's send-money helper and ProfileActivity's picture uploader.
 */
public final class ActivityHolder {
    public Activity activity;
    public SharedPreferences prefs;
    public LifecycleCoroutineScope scope;
    public Drawable defaultDrawable;
}
