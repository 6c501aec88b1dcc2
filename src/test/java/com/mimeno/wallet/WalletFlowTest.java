/*
 * Runs the wallet screen's money flows against backend accounts and checks both the toast the user
 * sees and the balances on the server. Sending and withdrawing go through the dialogs that the
 * wallet buttons open. A deposit goes through an STK push, and the main looper's clock is advanced
 * through the screen's status messages before the payment is confirmed. The assertions show 700
 * Ksh moving 5 units of server balance.
 */
package com.mimeno.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;



import com.mimeno.AccountActivity;
import com.mimeno.R;

import java.time.Duration;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Account;
import standin.PayHero;
import standin.WalletApi;

/** The wallet screen against the stand-in backend: send money, withdraw, and the M-Pesa deposit. */
@RunWith(RobolectricTestRunner.class)
public class WalletFlowTest extends WalletTestBase {
    @Test
    public void sendMoneyMovesTheBalanceToAVerifiedUser() throws Exception {
        online();
        Account alice = signedIn(10);
        Account bob = newAccount("pw");
        bob.verified = true;
        AccountActivity wallet = openWallet();
        // what the HTTP client logs (on the JVM, OkHttp logs through java.util.logging)
        List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Loggers are shared by name, so this handler sees the app client's messages; the list is
        // copy-on-write because the client may log on another thread.
        Logger httpLog = Logger.getLogger("okhttp3.OkHttpClient");
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        httpLog.addHandler(handler);
        // The handler is removed in finally so it never outlives this test.
        try {
            sendMoney(wallet, bob, "700");
            assertEquals("✅ Sent Ksh 700.00 to " + bob.fullname, nextToast());
        } finally {
            httpLog.removeHandler(handler);
        }

        // a release build writes no request or response of the transfer to the log
        assertTrue(logged.toString(), logged.stream().noneMatch(line -> line.contains("send-money") || line.contains("700")));
        // Alice's 10 lose the 5 that 700 Ksh is worth, and Bob gains them from 0.
        assertEquals(5.0, alice.balance, 1e-9);
        assertEquals(5.0, bob.balance, 1e-9);
        // the sync the transfer starts stores the new balance, and the open screen follows it
        idleUntil("the new balance on the open wallet", () -> "Ksh 700.00".contentEquals(wallet.tvBalance.getText()));
    }

    @Test
    public void refusedTransferShowsTheServersMessage() throws Exception {
        Account alice = signedIn(10);
        alice.balance = 2; // spent elsewhere since the last sync: the stored 1400 Ksh is stale
        Account bob = newAccount("pw");
        bob.verified = true;

        // The server sees Alice's real balance of 2, below the 5 needed, and its refusal text
        // becomes the toast.
        sendMoney(openWallet(), bob, "700");

        assertEquals("Insufficient balance", nextToast());
        assertEquals(2.0, alice.balance, 1e-9);
        assertEquals(0.0, bob.balance, 1e-9);
    }

    /**
     * ShadowDialog is reset first so that latestDialog waits for this withdraw dialog and cannot
     * return one that was already showing.
     */
    static void withdraw(AccountActivity wallet, String amount) {
        ShadowDialog.reset();
        wallet.findViewById(R.id.btnWithdraw).performClick();
        Dialog dialog = latestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(amount);
        pressPositive(dialog);
    }

    @Test
    public void withdrawalNeedsTwoVerifiedReferrals() {
        Account alice = signedIn(10);
        AccountActivity wallet = openWallet();
        withdraw(wallet, "700");
        assertEquals("❌ You need at least 2 verified referrals to withdraw.", nextToast());

        for (int i = 0; i < 2; i++) {
            Account friend = newAccount("pw");
            accounts().refer(alice, friend);
            accounts().markVerified(friend.id);
        }
        // Referrals are added on the server and the local count is set, then the same open wallet
        // retries.
        context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit().putInt("referralCount", 2).commit();
        withdraw(wallet, "700");

        assertEquals("✅ Withdrawal of Ksh.700.0 requested", nextToast());
        assertEquals(5.0, alice.balance, 1e-9);
        // Index 0 because the refused first attempt recorded no withdrawal.
        assertEquals(700.0, module(WalletApi.class).withdrawals().get(0).amountKsh, 1e-9);
    }

    @Test
    public void depositIsCreditedOnlyWhenThePaymentIsConfirmed() throws Exception {
        online();
        Account alice = signedIn(0);
        // paid right after signing in: no sync has brought the payment channel or the credentials yet
        AccountActivity wallet = openWallet();
        wallet.findViewById(R.id.btnDeposit).performClick();
        Dialog form = latestDialog();
        ((EditText) form.findViewById(R.id.etDepositPhone)).setText("0712345678");
        ((EditText) form.findViewById(R.id.etDepositAmount)).setText("700");
        // The reset comes after the form is filled, so the next latestDialog returns the status
        // dialog opened by confirming, not the form.
        ShadowDialog.reset();
        pressPositive(form);

        TextView status = latestDialog().findViewById(R.id.tvStatus);
        idleUntil("the STK push", () -> "STK Push sent! Check your phone.".contentEquals(status.getText()));
        PayHero.Payment push = lastPush();
        // The local 0712345678 reaches the provider as 254712345678, with its leading 0 replaced
        // by 254.
        assertEquals("254712345678", push.phone);
        assertEquals(700.0, push.amount, 1e-9);
        // idleFor advances the main looper's fake clock: after 3 seconds the status reads
        // verifying, and 4 seconds later the toast appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Verifying payment...", status.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("If payment is completed, your deposit will be reflected in your balance.", nextToast());
        assertEquals(0.0, alice.balance, 1e-9);

        // Confirming by the push's reference credits 5 units to the user named in its external
        // reference.
        module(PayHero.class).confirm(push.reference);

        assertEquals(5.0, alice.balance, 1e-9);
        assertTrue(push.externalReference.startsWith("deposit_user_" + alice.id + "_"));
    }
}
