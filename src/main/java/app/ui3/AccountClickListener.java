/*
 * Handles clicks on AccountActivity views, and the mode picks the action: mode 0 closes the
 * activity and any other mode starts a money transfer. The transfer path reads the verified flag
 * from the send-money helper's preferences and shows a verification dialog when the flag is off.
 * Otherwise it launches SendMoneyCoroutine in the helper's scope and hands it an AccountActionTask
 * in mode 0 as the follow-up, which enqueues a data sync.
 */
package app.ui3;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;

import app.account.SendMoneyCoroutine;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import helpers.ActivityHolder;

import com.mimeno.AccountActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class AccountClickListener implements View.OnClickListener {
    public final int mode;
    public final AccountActivity activity;

    public AccountClickListener(AccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            default:
                ActivityHolder helper = this.activity.sendMoneyHelper;
                if (helper == null) {
                    // The helper throws when the lateinit field was never set, so the throw null
                    // below never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("sendMoneyHelper");
                    throw null;
                }
                AccountActionTask onSent = new AccountActionTask(this.activity, 0);
                SharedPreferences prefs = helper.prefs;
                // Only verified accounts may send money
                if (!prefs.getBoolean("verified", prefs.getBoolean("isVerified", false))) {
                    // The negative button has no listener, so Cancel only dismisses the dialog,
                    // while the verify button goes to ActivityNavigationClickListener with the
                    // helper.
                    new AlertDialog.Builder(helper.activity).setTitle("Verification Required")
                            .setMessage("You must verify your account before you can send money.\n\nOnly verified users can send and receive money within Nimbo.")
                            .setPositiveButton("verify Now", new ActivityNavigationClickListener(3, helper)).setNegativeButton("Cancel", null)
                            .show();
                } else {
                    // The coroutine runs in the helper's own scope, so its lifetime follows that
                    // scope rather than this listener.
                    BuildersKt.launch(helper.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SendMoneyCoroutine(helper, onSent, null));
                }
                return;
        }
    }
}
