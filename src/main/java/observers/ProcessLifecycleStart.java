package observers;

import android.content.Context;

import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Does what ProcessLifecycleInitializer does when the library's manifest entry starts it (there is
 * no manifest merging in this build): ProcessLifecycleOwner then follows the app's activities.
 */
public final class ProcessLifecycleStart {
    private static Context started;

    private ProcessLifecycleStart() {
    }

    /** Once per application; a later call for the same one does nothing. */
    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        if (started == app) return;
        started = app;
        LifecycleDispatcher.init(context);
        ProcessLifecycleOwner.init$lifecycle_process_release(context);
    }
}
