/*
 * Coroutine body that queues one DataSyncWorker run as unique work and then stops the main
 * screen's pull-to-refresh spinner. It never suspends, so it finishes in one pass.
 */
package app.ui3;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimeno.DataSyncWorker;
import com.mimeno.MainActivity;

import java.util.List;

public final class ImmediateSyncTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ImmediateSyncTask(MainActivity mainActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs it at once with Unit;
        // the first argument is ignored.
        return ((ImmediateSyncTask) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ImmediateSyncTask(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // Under the REPLACE policy used below, any queued or running work named ImmediateDataSync
        // is cancelled before this request is enqueued, so repeated refreshes leave at most one
        // such sync.
        androidx.work.OneTimeWorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(DataSyncWorker.class).build();
        MainActivity mainActivity = this.activity;
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(mainActivity);
        List requests = java.util.Collections.singletonList(request);
        // Enqueue the sync as unique work
        workManager.beginUniqueWork("ImmediateDataSync", androidx.work.ExistingWorkPolicy.REPLACE, requests).enqueue();
        Log.d("DataSyncWorker", "Immediate data sync triggered (unique)");
        // The spinner stops once the work is queued, not when the sync finishes. If swipeRefresh
        // was never set, the uninitialized-property error is thrown after the work is already
        // enqueued.
        SwipeRefreshLayout swipeRefreshLayout = mainActivity.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
        throw null;
    }
}
