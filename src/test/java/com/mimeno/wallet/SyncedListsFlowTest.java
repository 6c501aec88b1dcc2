/*
 * Drives the wallet and main screens through a pull-to-refresh sync and then reads their
 * RecyclerViews as plain text rows. Each test seeds the backend, checks the list before the sync,
 * refreshes, waits for the list to reach its expected size, and matches rows by prefix so changing
 * dates and times don't matter.
 */
package com.mimeno.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.mimeno.AccountActivity;
import com.mimeno.MainActivity;
import com.mimeno.R;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Account;

/** Lists the background sync (DataSyncWorker) fills from the stand-in: the wallet's history and withdrawals, Main's contacts. */
@RunWith(RobolectricTestRunner.class)
public class SyncedListsFlowTest extends WalletTestBase {
    @Before
    public void freshWorkManagerOnline() {
        online();
    }

    /** The rows the list shows, each as its texts joined by "|". */
    static List<String> rows(RecyclerView list) {
        // A RecyclerView creates no item views until it is measured and laid out, so a fixed 1080
        // by 4000 pixel frame forces that, and only the items that fit in it are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }

    /**
     * Recurses through the view tree, skipping hidden children and empty texts so no "|" is
     * doubled: a group holding "A", a hidden "B" and "C" reads "A|C", and a view that is neither
     * gives "".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) {
            if (((ViewGroup) v).getChildAt(c).getVisibility() != View.VISIBLE) continue;
            String t = texts(((ViewGroup) v).getChildAt(c));
            if (!t.isEmpty()) out.append(out.length() == 0 ? "" : "|").append(t);
        }
        return out.toString();
    }

    @Test
    public void transferAndWithdrawalAppearInTheWalletAfterASync() throws Exception {
        Account alice = signedIn(10);
        Account bob = newAccount("pw");
        bob.verified = true;
        for (int i = 0; i < 2; i++) {
            Account friend = newAccount("pw");
            accounts().refer(alice, friend);
            accounts().markVerified(friend.id);
        }
        // The two verified referrals on the server and the stored count are both set, as in
        // withdrawalNeedsTwoVerifiedReferrals before its withdrawal goes through.
        context.getSharedPreferences("KenAppPrefs", 0).edit().putInt("referralCount", 2).commit();
        AccountActivity wallet = openWallet();
        assertEquals(List.of("No transaction history. You haven't transacted anything."), rows(wallet.rvHistory));
        sendMoney(wallet, bob, "700");
        assertEquals("✅ Sent Ksh 700.00 to " + bob.fullname, nextToast());
        WalletFlowTest.withdraw(wallet, "560");
        nextToast();

        // The refresh must end with the sync work SUCCEEDED.
        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh(wallet.swipeRefresh));

        // The list fills asynchronously after the work ends; the three rows are the header, the
        // 700 sent and the 560 withdrawn.
        idleUntil("the history", () -> rows(wallet.rvHistory).size() == 3);
        List<String> history = rows(wallet.rvHistory);
        assertEquals("Description|Amount|Status|Date", history.get(0));
        assertTrue(history.toString(), history.stream().anyMatch(r -> r.startsWith("Sent to " + bob.fullname + "|Ksh -700.0|completed|")));
        assertTrue(history.toString(), history.stream().anyMatch(r -> r.startsWith("Withdrawal to M-Pesa|Ksh -560.0|completed|")));
        List<String> active = rows(wallet.rvActiveWithdrawals);
        assertEquals(2, active.size());
        // In this list the 560 withdrawal is still pending, while the history shows it as
        // completed.
        assertTrue(active.toString(), active.get(1).startsWith("Ksh 560.0|pending|"));
    }

    @Test
    public void mainShowsTheServersUsersWithTheirPresenceAfterASync() throws Exception {
        signedIn(0);
        Account bob = newAccount("pw");
        Account carol = newAccount("pw");
        // Bob's own socket tells the server he is online, and the test waits until the backend
        // records it before Main syncs.
        Socket bobsPhone = IO.socket("https://www.websocket.chatserver.example");
        bobsPhone.connect();
        bobsPhone.emit("userOnline", new JSONObject().put("userId", String.valueOf(bob.id)));
        idleUntil("bob online", () -> backend.sockets().isOnline(bob.id));
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        assertEquals(List.of(), rows(main.horizontalUserList));
        // The socket is closed even if the refresh fails; the list keeps the presence that was
        // read during the sync.
        try {
            assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh(main.findViewById(R.id.swipeRefreshLayout)));
        } finally {
            bobsPhone.close();
        }

        // Bob and Carol are the only contacts; the signed-in user is not listed.
        idleUntil("the contacts", () -> rows(main.horizontalUserList).size() == 2);
        List<String> contacts = rows(main.horizontalUserList);
        assertEquals(bob.fullname + "|Online", contacts.get(0)); // online users first
        // Carol never came online, so her row shows a last-seen time.
        assertTrue(contacts.toString(), contacts.get(1).startsWith(carol.fullname + "|last seen "));
    }
}
