/*
 * Schedules one background data sync as a coroutine body, then stops the pull-to-refresh spinner
 * on the given account screen. invoke builds a fresh instance through create and runs
 * invokeSuspend straight through, because the body has no suspension points.
 */
package app.ui3;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.work.WorkManager;
import androidx.work.ExistingWorkPolicy;
import kotlin.ResultKt;

import com.mimeno.AccountActivity;
import com.mimeno.DataSyncWorker;

import androidx.work.OneTimeWorkRequest;


import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class DataSyncTrigger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;

    public DataSyncTrigger(AccountActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DataSyncTrigger) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is ignored; only the activity is carried into the new instance.
        return new DataSyncTrigger(activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any work is queued.
        ResultKt.throwOnFailure(result);

        OneTimeWorkRequest syncRequest = new OneTimeWorkRequest.Builder(DataSyncWorker.class).build();
        AccountActivity accountActivity = activity;
        WorkManager scheduler = WorkManager.getInstance(accountActivity);
        List requests = Collections.singletonList(syncRequest);
        // Unique work with REPLACE cancels any pending or running request under the same name, so
        // repeated refreshes leave at most one sync queued.
        scheduler.beginUniqueWork("ImmediateDataSync", ExistingWorkPolicy.REPLACE, requests).enqueue();
        Log.d("DataSyncWorker", "Immediate data sync triggered (unique)");

        // The spinner is cleared right after enqueueing, not when the worker finishes. If the view
        // was never set, the work is already queued before the exception below is thrown.
        SwipeRefreshLayout swipeRefreshLayout = accountActivity.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("swipeRefresh");
        throw null;
    }
}
