/*
 * Checks what MyApplication does when the process starts. With a saved session it puts the user
 * online on the socket and sends the push token to the backend. Without one the account stays
 * offline. It also brings up WorkManager and the process lifecycle. The tests share the class-wide
 * backend from BackendTestBase and idle the paused main looper by hand, because the app's network
 * work finishes on other threads and posts its results back to the main thread.
 */
package com.mimeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import app.data.queries.SessionStore;
import com.mimeno.models.User;
import repository.UserRepository;
import standin.Account;
import tasks.DeferredTask;

/** The manifest's Application at start, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AppStartupTest extends BackendTestBase {

    /**
     * Polls the condition and idles the main looper between checks so posted callbacks can run,
     * failing once 40 seconds have passed; the condition is tested before the first idle.
     */
    private static void idleUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 40_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            // The pause gives the app's background threads time to make progress between idles.
            Thread.sleep(20);
        }
    }

    @Test
    public void startWithAStoredUserGoesOnlineAndSendsThePushToken() throws Exception {
        Account account = accounts().create("Start User", "starter", "start@example.com", "0799000001", "pw");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // A sign-in stored the session; the process starts again.
        SessionStore.saveUser(app, account.id);
        // Calling onCreate again on the already created application replays a process start; the
        // session must be saved first so that this start sees a signed-in user.
        app.onCreate();

        idleUntil("the user online on the socket", () -> backend.sockets().isOnline(account.id));
        // The token shows up on the backend's account object only after the socket delivers it, so
        // it is awaited separately from the online state.
        idleUntil("the push token on the socket", () -> account.fcmToken != null);
        assertEquals(Integer.valueOf(account.id), SessionStore.getCurrentUserId());
        // The token the backend received must equal the one kept under "fcmToken" in the app's own
        // prefs file.
        assertEquals(account.fcmToken, app.getSharedPreferences("kenearn_prefs", Context.MODE_PRIVATE)
                .getString("fcmToken", null));

        // The start's deferred task asks who is online and marks them online in the local users table.
        String id = String.valueOf(account.id);
        // The lambda is the suspend block: it hands runBlocking's continuation to save, so this
        // call returns only once the row is stored.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> new UserRepository(app).save(new User(id, "Start User", "0799000001", null, false, 0L, false, false), c));
        // The deferred task is built here and its run called directly, rather than waiting for the
        // app to schedule it.
        new DeferredTask(4, app).run();
        // The Room lookup goes through a separate thread because Room refuses blocking queries on
        // the main thread, and the test thread is the main thread here.
        ExecutorService background = Executors.newSingleThreadExecutor();
        idleUntil("the user online in Room", () -> {
            try {
                // Any failure in the lookup, including a missing row, ends the test as an
                // AssertionError instead of being retried.
                return background.submit(() -> AppDatabase.Companion.getDatabase(app).userDao().getUserById(id).isOnline()).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void startWithoutAUserStaysOffline() throws Exception {
        Account account = accounts().create("Idle User", "idle", "idle@example.com", "0799000002", "pw");
        // No session is saved and onCreate is not replayed, so after idling and a short pause for
        // any background connection the account must still be offline.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertFalse(backend.sockets().isOnline(account.id));
    }

    @Test
    public void workManagerAndTheProcessLifecycleStartWithTheApp() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Without a manifest merger these start only through MyApplication (Configuration.Provider, ProcessLifecycleStart).
        assertNotNull(WorkManager.getInstance(app));
        // Building and resuming any activity is what moves the process lifecycle to RESUMED;
        // idling lets its posted dispatch run before the check.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
    }
}
