package app.ui3;

import android.util.Log;
import android.widget.Toast;

import app.tasks2.WorkChain;
import app.tasks2.WorkScheduler;
import app.work.OneTimeRequest;
import app.work.WorkRequestBuilder;
import functions.Action;
import schema.SchemaHelper;
import units.VoidResult;

import com.mimeno.AccountActivity;
import com.mimeno.DataSyncWorker;

import java.util.List;

/**
 * Action for AccountActivity. AccountClickListener passes mode 0 as the action run after sending
 * money; other modes only show the deposit toast.
 */
public final class AccountActionTask implements Action {
    public final int mode;
    public final AccountActivity activity;

    public AccountActionTask(AccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        VoidResult unit = VoidResult.VALUE;
        AccountActivity activity = this.activity;
        switch (mode) {
            case 0:
                int i = AccountActivity.DEFAULT_STATE;

                // Enqueue a one-off sync as unique work
                OneTimeRequest request = (OneTimeRequest) new WorkRequestBuilder(0, DataSyncWorker.class).build();
                WorkScheduler scheduler = WorkScheduler.getInstance(activity);
                List list = SchemaHelper.listOf(request);
                // "ImmediateDataSync" is the unique-work name, so a later request under this name
                // is handled by the policy argument instead of being queued independently.
                new WorkChain(scheduler, "ImmediateDataSync", 1, list, 0).enqueue();
                Log.d("DataSyncWorker", "Immediate data sync triggered (unique)");
                return unit;
            default:
                int i2 = AccountActivity.DEFAULT_STATE;
                Toast.makeText(activity, "Deposit initiated! Complete the payment on your phone.", 1).show();
                return unit;
        }
    }
}
