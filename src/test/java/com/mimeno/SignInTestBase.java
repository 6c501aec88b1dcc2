package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.Account;

/** Helpers of the sign-in tests: driving the screens and waiting while the app's threads talk to the stand-in. */
public abstract class SignInTestBase extends BackendTestBase {
    private static int counter;

    /** Idles the paused main looper until the condition holds, failing after 40 s. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 40_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper until a toast shows, and returns its text. */
    protected static String nextToast() {
        idleUntil("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    /** Idles until the activity starts another one, and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] started = new Intent[1];
        idleUntil("a started activity", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static LoginActivity launchLogin() {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Opens the screen another one started with the given intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent, Class<T> type) {
        assertNotNull(intent.getComponent());
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return launch(type, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** A new account on the stand-in, with a unique email and phone. */
    protected static Account newAccount(String password) {
        int n = ++counter;
        return accounts().create("User " + n, "user" + n, "user" + n + "@example.com", "07120000" + (10 + n), password);
    }

    protected static void signIn(LoginActivity login, String username, String password) {
        type(login, R.id.emailInput, username);
        type(login, R.id.passwordInput, password);
        click(login, R.id.loginButton);
    }

    /** Signs the account in through the launcher's login screen, as a user does, and waits until it is online. */
    protected static void signInAs(Account account, String password) {
        LoginActivity login = launchLogin();
        signIn(login, account.email, password);
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("Login successful", nextToast());
        idleUntil("the socket to say userOnline", () -> backend.sockets().isOnline(account.id));
    }

    /** Starts WorkManager for the test's application, unless a start on demand (MyApplication is its
     *  Configuration.Provider) or an earlier test did already. */
    protected static void startWorkManager() {
        try {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        } catch (IllegalStateException alreadyStarted) {
            // started on demand through MyApplication
        }
    }

    /** A fresh WorkManager of this test's application (an earlier test's one would run the worker in that one's
     *  context), and a network with internet, so the background sync runs. */
    protected static void online() {
        Context context = RuntimeEnvironment.getApplication();
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(context, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The user pulls the screen down: the spinner shows and the screen's refresh listener runs. */
    protected static void refresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** The screen's pull-to-refresh; waits for the unique sync work to end and returns its state. */
    protected static WorkInfo.State pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        refresh(swipe);
        WorkInfo[] info = new WorkInfo[1];
        idleUntil("the sync to finish", () -> {
            try {
                List<WorkInfo> all = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                        .getWorkInfosForUniqueWork("ImmediateDataSync").get();
                info[0] = all.isEmpty() ? null : all.get(0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return info[0] != null && (info[0].getState().isFinished() || info[0].getRunAttemptCount() > 0
                    && info[0].getState() == WorkInfo.State.ENQUEUED);
        });
        return info[0].getState();
    }
}
