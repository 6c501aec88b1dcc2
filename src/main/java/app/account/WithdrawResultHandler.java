/*
 * Reports the outcome of a withdrawal request on the view model's activity. On success it shows a
 * Toast, passes the amount to onSuccess and enqueues a DataSyncWorker as unique work. On failure
 * it shows the response message instead. invoke creates a fresh instance with the same response,
 * amount and callback and runs it without suspending.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.util.Log;
import android.widget.Toast;

import app.wallet.AccountViewModel;
import com.mimeno.AccountActivity;
import com.mimeno.DataSyncWorker;
import com.mimeno.models.WithdrawResponse;

import java.util.List;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkManager;
import kotlin.collections.CollectionsKt;

/** Coroutine block that reports a withdrawal result and, on success, triggers an immediate data sync. */
public final class WithdrawResultHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountViewModel host;
    public final WithdrawResponse response;
    public final kotlin.jvm.functions.Function1 onSuccess;
    public final float amount;

    public WithdrawResultHandler(WithdrawResponse response, AccountViewModel host, float amount, kotlin.jvm.functions.Function1 onSuccess, Continuation completion) {
        super(2, completion);
        this.response = response;
        this.host = host;
        this.amount = amount;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        WithdrawResultHandler task = (WithdrawResultHandler) create(scope, (Continuation) obj2);
        Object unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        WithdrawResultHandler task = new WithdrawResultHandler(this.response, this.host, this.amount, this.onSuccess, completion);
        return task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        WithdrawResponse withdrawResponse = this.response;
        // success alone picks the branch; the message is read only on failure.
        boolean success = withdrawResponse.getSuccess();
        AccountViewModel viewModel = this.host;
        if (success) {
            // The float is appended as is, so 1500 shows as
            // "Ksh.1500.0".
            Toast.makeText(viewModel.activity, "✅ Withdrawal of Ksh." + this.amount + " requested", Toast.LENGTH_LONG).show();
            // The amount is boxed to a Float because Function1 takes an Object.
            this.onSuccess.invoke(Float.valueOf(this.amount));
            AccountActivity context = viewModel.activity;
            // A one-time request with no constraints, so WorkManager may run it as soon as it can.
            OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DataSyncWorker.class).build();
            WorkManager workManager = WorkManager.getInstance(context);

            List list = CollectionsKt.listOf(workRequest);
            // REPLACE under the fixed name ImmediateDataSync cancels any pending or running sync
            // with that name and queues this one. Back-to-back withdrawals therefore leave one
            // sync rather than a queue of them.
            WorkContinuation workContinuation = workManager.beginUniqueWork("ImmediateDataSync", ExistingWorkPolicy.REPLACE, list);

            // beginUniqueWork only builds the continuation; nothing is scheduled until enqueue is
            // called.
            workContinuation.enqueue();
            Log.d("DataSyncWorker", "Immediate data sync triggered (unique)");
        } else {
            Toast.makeText(viewModel.activity, "❌ " + withdrawResponse.getMessage(), Toast.LENGTH_LONG).show();
        }
        return kotlin.Unit.INSTANCE;
    }
}
