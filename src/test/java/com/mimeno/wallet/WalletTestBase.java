/*
 * Shared steps for the wallet tests: a verified, signed-in account with a chosen balance, the
 * wallet screen, and its dialogs. Dialog helpers reset ShadowDialog before the click that opens a
 * dialog and then wait for the newest dialog that is showing, so each step acts on the dialog its
 * own click opened. sendMoney stores the recipient as a local user before picking it from the send
 * dialog's list.
 */
package com.mimeno.wallet;

import static org.junit.Assert.assertEquals;


import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.work.WorkInfo;



import com.mimeno.AccountActivity;
import com.mimeno.R;
import com.mimeno.SignInTestBase;
import com.mimeno.models.User;


import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import repository.UserRepository;
import standin.Account;
import standin.PayHero;

/** Helpers of the wallet and profile tests: a signed-in account on the stand-in, its dialogs and payments. */
public abstract class WalletTestBase extends SignInTestBase {
    /**
     * Static because the static helpers use it; it is set again before every test from that test's
     * application.
     */
    static Context context;

    @Before
    public void startWork() {
        context = RuntimeEnvironment.getApplication();
        startWorkManager();
    }

    /** A verified account with this balance on the server, signed in through the login screen. */
    static Account signedIn(double balance) {
        Account a = newAccount("pw");
        a.verified = true;
        a.balance = balance;
        signInAs(a, "pw");
        return a;
    }

    static AccountActivity openWallet() {
        return launch(AccountActivity.class, new Intent(context, AccountActivity.class));
    }

    /** The wallet pulled down: the sync brings the payment channel and the provider's credentials from the server. */
    static AccountActivity openSyncedWallet() throws Exception {
        AccountActivity wallet = openWallet();
        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh(wallet.swipeRefresh));
        return wallet;
    }

    static Dialog latestDialog() {
        // Waits for a dialog that is showing, not just one that has been created.
        idleUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Searches depth-first, parent before children, and returns the first view of the type with
     * the root included, or null if there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void pressPositive(Dialog dialog) {
        // Handles both platform and AppCompat AlertDialogs; any other Dialog fails the cast.
        View button = dialog instanceof android.app.AlertDialog
                ? ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
    }

    /** Picks the recipient in the send-money dialog and sends the amount. */
    static void sendMoney(AccountActivity wallet, Account to, String amount) throws Exception {
        // runBlocking lets Java call the repository's suspend save; the saved user is what the
        // picker's adapter later yields for this recipient.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new UserRepository(context)
                .save(new User(String.valueOf(to.id), to.fullname, to.phone, null, true, 1L, false, false), c));
        ShadowDialog.reset();
        wallet.findViewById(R.id.btnSendMoney).performClick();
        Dialog picker = latestDialog();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        idleUntil("the recipient list", () -> list.getAdapter().getCount() > 0);
        int row = 0;
        while (!((User) list.getAdapter().getItem(row)).getId().equals(String.valueOf(to.id))) row++;
        // The row's position is also passed as its id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Dialog amountDialog = latestDialog();
        find(amountDialog.getWindow().getDecorView(), EditText.class).setText(amount);
        pressPositive(amountDialog);
    }

    /** The latest STK push the provider received. */
    static PayHero.Payment lastPush() {
        java.util.List<PayHero.Payment> all = module(PayHero.class).payments();
        // Throws if the provider has received no push.
        return all.get(all.size() - 1);
    }
}
