/*
 * Checks MainActivity for a signed-in user. The header and drawer are filled from what the login
 * stored, and the contact strip is filled from users saved in Room, online users first.
 * Pull-to-refresh enqueues the unique "ImmediateDataSync" work, and a stored user id of -1 sends
 * the user back to login. The @Before method starts WorkManager and signs a prepared account in
 * through the real login screen, so each test begins from the state a user's sign-in leaves
 * behind.
 */
package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import org.robolectric.RuntimeEnvironment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.mimeno.models.User;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import repository.UserRepository;
import standin.Account;

/** The main screen's start for a signed-in user, and its pull-to-refresh sync. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends SignInTestBase {
    private Context context;
    /**
     * The signed-in account; its coins, balance and verified flag are set before sign-in so that
     * the login carries them to the header.
     */
    private Account me;

    @Before
    public void signIn() {
        context = RuntimeEnvironment.getApplication();
        // WorkManager must be running before any activity enqueues work; the helper ignores the
        // error if it has already started.
        startWorkManager();
        me = newAccount("secret1");
        me.verified = true;
        me.coins = 40;
        // With 12.5 stored and the rate applied below, the header shows 12.5 × 140 = 1750,
        // formatted with a grouping comma and two decimals.
        me.balance = 12.5;
        signInAs(me, "secret1");
    }

    @Test
    public void signedInStartShowsHeaderFromTheLoginAndContactsFromRoom() throws Exception {
        // Both users are saved through the repository before the activity is built, so its load
        // from Room finds them.
        saveUser(new User("8", "Brian", "0700000008", null, true, 1_000L, true, false));
        saveUser(new User("9", "Chao", "0700000009", null, false, 2_000L, false, false));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Contacts load asynchronously, so the test idles until the adapter holds both rows,
        // giving up after 10 seconds.
        waitUntil(() -> activity.horizontalAdapter.getItemCount() == 2);

        // balance 12.5 × 140, coins as stored
        assertEquals("Balance: Ksh 1,750.00", ((MaterialButton) activity.findViewById(R.id.btnBalance)).getText().toString());
        assertEquals("40 coins", ((MaterialButton) activity.findViewById(R.id.btnCoins)).getText().toString());
        // no picture stored: the local avatar
        assertEquals(R.drawable.user_avatar, shadowOf(((ImageView) activity.findViewById(R.id.profileImage)).getDrawable()).getCreatedFromResId());
        // The drawer's name sits in the NavigationView's first header view.
        TextView drawerName = ((NavigationView) activity.findViewById(R.id.navigation_view)).getHeaderView(0).findViewById(R.id.drawerUserName);
        assertEquals(me.fullname, drawerName.getText().toString());
        // online users first
        assertEquals("Brian", activity.contactList.get(0).getName());
        assertEquals("Chao", activity.contactList.get(1).getName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pullToRefreshEnqueuesImmediateDataSync() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        // The spinner is turned on first, as a real pull would; the listener is expected to turn
        // it off.
        swipe.setRefreshing(true);

        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        // The lookup waits at most 10 seconds; exactly one entry means a single unique work was
        // enqueued under that name.
        List<WorkInfo> work = WorkManager.getInstance(context)
                .getWorkInfosForUniqueWork("ImmediateDataSync").get(10, TimeUnit.SECONDS);
        assertEquals(1, work.size());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void startWithoutUserOpensLogin() {
        // Overwriting the id signed in by @Before with -1 makes the stored session read as empty.
        context.getSharedPreferences("KenAppPrefs", Context.MODE_PRIVATE).edit().putInt("userId", -1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // If no activity was started this is null, and the next line fails the test.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * runBlocking hands its continuation to the suspend save, so the row is stored before this
     * returns.
     */
    private void saveUser(User user) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new UserRepository(context).save(user, continuation));
    }

    /**
     * Same idling loop as idleUntil, but with a 10-second limit and a bare failure message.
     */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
