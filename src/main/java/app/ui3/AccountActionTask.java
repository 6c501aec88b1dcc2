/*
 * Runs a follow-up action for AccountActivity as a Kotlin Function0, and the mode fixed at
 * construction picks the work. Mode 0 schedules a background data sync through WorkManager, and
 * the other path shows a long toast. Both paths return Unit, which is what a Function0 that
 * produces nothing must give back.
 */
package app.ui3;

import android.util.Log;
import android.widget.Toast;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

import com.mimeno.AccountActivity;
import com.mimeno.DataSyncWorker;

import java.util.List;

/**
 * Function0 for AccountActivity. AccountClickListener passes mode 0 as the action run after sending
 * money; other modes only show the deposit toast.
 */
public final class AccountActionTask implements Function0 {
    public final int mode;
    public final AccountActivity activity;

    public AccountActionTask(AccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object unit = Unit.INSTANCE;
        AccountActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Enqueue a one-off sync as unique work
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DataSyncWorker.class).build();
                WorkManager scheduler = WorkManager.getInstance(activity);
                List requests = CollectionsKt.listOf(request);
                // REPLACE cancels any pending or running work under this unique name before the
                // new request is enqueued. Several quick triggers therefore leave one queued sync
                // instead of a chain of them.
                scheduler.beginUniqueWork("ImmediateDataSync", ExistingWorkPolicy.REPLACE, requests).enqueue();
                // This log line is written as soon as enqueue returns, which does not mean the
                // worker has run yet.
                Log.d("DataSyncWorker", "Immediate data sync triggered (unique)");
                return unit;
            default:
                Toast.makeText(activity, "Deposit initiated! Complete the payment on your phone.", Toast.LENGTH_LONG).show();
                return unit;
        }
    }
}
