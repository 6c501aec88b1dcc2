package com.mimeno.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.mimeno.AccountActivity;
import com.mimeno.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.Account;

/** The wallet's history and withdrawal lists as the background sync (DataSyncWorker) fills them from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletListsFlowTest extends WalletTestBase {
    @Before
    public void freshWorkManagerOnline() {
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The wallet's pull-to-refresh; waits for the sync to end and returns its state. */
    static WorkInfo.State pullToRefresh(AccountActivity wallet) {
        wallet.swipeRefresh.setRefreshing(true);
        try {
            java.lang.reflect.Field f = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) f.get(wallet.swipeRefresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        WorkInfo[] info = new WorkInfo[1];
        idleUntil("the sync to finish", () -> {
            try {
                List<WorkInfo> all = WorkManager.getInstance(context).getWorkInfosForUniqueWork("ImmediateDataSync").get();
                info[0] = all.isEmpty() ? null : all.get(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return info[0] != null && (info[0].getState().isFinished() || info[0].getRunAttemptCount() > 0
                    && info[0].getState() == WorkInfo.State.ENQUEUED);
        });
        return info[0].getState();
    }

    /** The rows the list shows, each as its cells' texts joined by "|". */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            if (row instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) row).getChildCount(); c++) {
                    text.append(c == 0 ? "" : "|").append(((TextView) ((ViewGroup) row).getChildAt(c)).getText());
                }
            } else {
                text.append(((TextView) row).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    @Test
    public void transferAndWithdrawalAppearAfterASync() throws Exception {
        Account alice = signedIn(10);
        Account bob = newAccount("pw");
        bob.verified = true;
        for (int i = 0; i < 2; i++) {
            Account friend = newAccount("pw");
            accounts().refer(alice, friend);
            accounts().markVerified(friend.id);
        }
        alice.balance = 10;
        context.getSharedPreferences("KenAppPrefs", 0).edit().putInt("referralCount", 2).commit();
        AccountActivity wallet = openWallet();
        assertEquals(List.of("No transaction history. You haven't transacted anything."), rows(wallet.rvHistory));
        sendMoney(wallet, bob, "700");
        assertEquals("✅ Sent Ksh 700.00 to " + bob.fullname, nextToast());
        WalletFlowTest.withdraw(wallet, "560");
        nextToast();

        assertEquals(WorkInfo.State.SUCCEEDED, pullToRefresh(wallet));

        idleUntil("the history", () -> rows(wallet.rvHistory).size() == 3);
        List<String> history = rows(wallet.rvHistory);
        assertEquals("Description|Amount|Status|Date", history.get(0));
        assertTrue(history.toString(), history.stream().anyMatch(r -> r.startsWith("Sent to " + bob.fullname + "|Ksh -700.0|completed|")));
        assertTrue(history.toString(), history.stream().anyMatch(r -> r.startsWith("Withdrawal to M-Pesa|Ksh -560.0|completed|")));
        List<String> active = rows(wallet.rvActiveWithdrawals);
        assertEquals(2, active.size());
        assertTrue(active.toString(), active.get(1).startsWith("Ksh 560.0|pending|"));
    }
}
