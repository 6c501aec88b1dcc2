package app.ui3;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.tasks2.TaskScheduler;
import app.tasks2.UniqueTaskRequest;
import app.ui2.ResultKt;

import com.mimeno.AccountActivity;
import com.mimeno.DataSyncWorker;

import app.tasks.TaskRequest;
import app.tasks.TaskRequestBuilder;

import app.helpers.SchemaHelper;

import app.lang.Unit;
import app.continuation.Continuation;
import app.intrinsics.CoroutineSingletons;
import app.suspend.SuspendLambda;
import app.functions.Function2;
import app.internal.Intrinsics;
import app.coroutines.CoroutineScope;

import java.util.List;

/**
 * Coroutine body that enqueues a one-off DataSyncWorker as unique work, then stops the
 * pull-to-refresh spinner.
 */
public final class DataSyncTrigger extends SuspendLambda implements Function2 {
    public final AccountActivity activity;

    public DataSyncTrigger(AccountActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DataSyncTrigger) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new DataSyncTrigger(activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result throws here, before any work is enqueued.
        ResultKt.throwOnFailure(result);

        TaskRequest syncRequest = (TaskRequest) new TaskRequestBuilder(0, DataSyncWorker.class).build();
        AccountActivity accountActivity = activity;
        TaskScheduler scheduler = TaskScheduler.getInstance(accountActivity);
        List requests = SchemaHelper.singletonList(syncRequest);
        // Every trigger uses the fixed name ImmediateDataSync, so repeated pulls target the same
        // unique work.
        new UniqueTaskRequest(scheduler, "ImmediateDataSync", 1, requests, 0).enqueue();
        Log.d("DataSyncWorker", "Immediate data sync triggered (unique)");

        // The spinner stops as soon as the work is enqueued, not when the sync finishes.
        SwipeRefreshLayout swipeRefreshLayout = accountActivity.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            return Unit.INSTANCE;
        }
        // An unset swipeRefresh throws after the work has already been enqueued.
        Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
        throw null;
    }
}
