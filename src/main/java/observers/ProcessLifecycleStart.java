package observers;

import android.content.Context;

import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * Does what ProcessLifecycleInitializer does when the library's manifest entry starts it (there is
 * no manifest merging in this build): ProcessLifecycleOwner then follows the app's activities.
 */
public final class ProcessLifecycleStart {
    private ProcessLifecycleStart() {
    }

    public static void init(Context context) {
        LifecycleDispatcher.init(context);
        ProcessLifecycleOwner.init$lifecycle_process_release(context);
    }
}
