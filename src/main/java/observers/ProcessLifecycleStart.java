package observers;

import android.content.Context;

import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Does what ProcessLifecycleInitializer does when the library's manifest entry starts it (there is
 * no manifest merging in this build): ProcessLifecycleOwner then follows the app's activities.
 */
public final class ProcessLifecycleStart {
    private static boolean started;

    private ProcessLifecycleStart() {
    }

    /** Once per process; a later call does nothing. */
    public static synchronized void init(Context context) {
        if (started) return;
        started = true;
        LifecycleDispatcher.init(context);
        ProcessLifecycleOwner.init$lifecycle_process_release(context);
    }
}
