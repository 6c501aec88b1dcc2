package app.tasks;

import app.chats.MessageHelper;
import app.data.queries.QueryDispatcher;
import app.ui2.AppContainer;
import app.ui3.DatabaseTransaction;
import app.ui3.GroupDao;
import app.ui3.GroupMessageDao;

import E0.n_2;

import J0.s_2;

import P0.g_2;

import Q2.o_2;
import Q2.p_2;

import R0.u_2;

import S0.l_2;

import b.z_2;

import d0.U_2;

import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mimeno.LoginActivity;
import com.mimeno.MainActivity;
import com.mimeno.RegisterActivity;
import com.mimeno.RequestResetActivity;
import com.mimeno.models.Group;
import com.mimeno.models.GroupMessage;
import com.mimeno.models.GroupMessagesResponse;
import com.mimeno.models.GroupsResponse;
import com.mimeno.network.SocketManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

// Runs one of several posted actions, selected by taskId.
public final class TaskRunnable implements Runnable {

    public final Object target;
    public final Object payload;
    public final int taskId;

    /**
     * Each taskId expects specific target and payload types. A mismatch fails with
     * ClassCastException when run() executes.
     */
    public TaskRunnable(int id, Object target, Object payload) {
        this.taskId = id;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Ids 29 and above all fall to the default branch.
        switch (taskId) {
            case 0:
                SocketManager.deliverOnlineUsers((p4.l_2) target,
                        (ArrayList) payload);
                break;
            case 1:
                SocketManager.notifySendResult((p4.p_2) target,
                        (c5.c_2) payload);
                break;
            case 2: {
                AppContainer container = (AppContainer) target;
                GroupsResponse response = (GroupsResponse) payload;
                GroupDao dao = (GroupDao) container.c;

                // These are two separate database calls: the QueryDispatcher step runs before the
                // groups are written.
                a.a_2.x(
                        dao.database, false, true, new QueryDispatcher(6));

                dao.getClass();
                List<Group> groups = response.getGroups();
                q4.i_2.e(groups, "groups");
                a.a_2.x(
                        dao.database, false, true, new DatabaseTransaction(0, dao, groups));
                break;
            }
            case 3: {
                MessageHelper messageHelper = (MessageHelper) target;
                GroupMessage message = (GroupMessage) payload;
                GroupMessageDao messageDao = (GroupMessageDao) messageHelper.b;

                messageDao.getClass();
                a.a_2.x(
                        messageDao.database, false, true, new DatabaseTransaction(3, messageDao, message));
                break;
            }
            case 4: {
                MessageHelper helper2 = (MessageHelper) target;
                GroupMessagesResponse response2 = (GroupMessagesResponse) payload;
                GroupMessageDao dao2 = (GroupMessageDao) helper2.b;
                b4.k_2 stored = (b4.k_2) helper2.f;

                dao2.getClass();
                List<GroupMessage> messages = response2.getMessages();
                q4.i_2.e(messages, "messages");
                a.a_2.x(
                        dao2.database, false, true, new DatabaseTransaction(2, dao2, messages));

                // Keeps the largest message id. A null id fails when compared.
                List<GroupMessage> messages2 = response2.getMessages();
                Iterator<GroupMessage> iterator = messages2.iterator();
                Integer maxId = null;
                if (iterator.hasNext()) {
                    maxId = iterator.next().getId();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next().getId();
                        int result = ((Comparable) maxId).compareTo(next);
                        if (result < 0) maxId = next;
                    }
                }
                // For example, ids 3, 9 and 5 store 9. With no messages, the stored value, or 0 if
                // none, is written back unchanged.
                int savedId = maxId != null
                        ? (Integer) maxId
                        : ((SharedPreferences) stored.getValue())
                        .getInt("lastMessageId", 0);

                ((SharedPreferences) stored.getValue())
                        .edit().putInt("lastMessageId", savedId).apply();
                break;
            }
            case 5: {
                JobInfoSchedulerService service = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) payload;

                int result4 = JobInfoSchedulerService.b;
                // Passing false reports the job done without asking for a reschedule.
                service.jobFinished(params, false);
                break;
            }
            case 6: {
                F.b_2 fontCallback = (F.b_2) target;
                fontCallback.i((Typeface) payload);
                break;
            }
            case 7: {
                G3.h bridge = (G3.h) target;
                String str = (String) payload;
                K3.h player = bridge.a;
                // Forwards the event to every listener of the player, in list order.
                Iterator<H3.a_2> it = player.getListeners().iterator();
                while (it.hasNext()) {
                    it.next().e(player.getInstance(), str);
                }
                break;
            }
            case 8: {
                G3.h bridge = (G3.h) target;
                G3.c_2 value = (G3.c_2) payload;
                K3.h player = bridge.a;
                Iterator<H3.a_2> it = player.getListeners().iterator();
                while (it.hasNext()) {
                    it.next().b(player.getInstance(), value);
                }
                break;
            }
            case 9: {
                G3.h bridge = (G3.h) target;
                G3.d_2 value = (G3.d_2) payload;
                K3.h player = bridge.a;
                Iterator<H3.a_2> it = player.getListeners().iterator();
                while (it.hasNext()) {
                    it.next().d(player.getInstance(), value);
                }
                break;
            }
            case 10: {
                J0.e listenerOwner = (J0.e) target;
                R0.j_2 workId = (R0.j_2) payload;

                // Listeners run while lock k is held, so they must not wait on anything that needs
                // it. Each gets false as the second argument.
                synchronized (listenerOwner.k) {
                    ArrayList listeners = listenerOwner.j;
                    for (int i = 0, size = listeners.size(); i < size; i++) {
                        Object listener = listeners.get(i);
                        ((J0.b_2) listener).d(workId, false);
                    }
                }
                break;
            }
            case 11: {
                K0.d_2 scheduler = (K0.d_2) target;
                J0.k_2 token = (J0.k_2) payload;

                ((u_2) scheduler.d).G(token, 3);
                break;
            }
            case 12: {
                g_2 tracker = (g_2) payload;
                Iterator it4 = ((List) target).iterator();
                while (it4.hasNext()) {
                    Object next2 = it4.next();
                    ((O0.b_2) next2).a(tracker.e_2);
                }
                break;
            }
            case 13: {
                p_2 holder = (p_2) target;
                b3.a_2 provider = (b3.a_2) payload;
                // Only a holder still carrying the sentinel may take a provider. A second call
                // throws.
                if (holder.b != p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }

                n_2 persona;
                synchronized (holder) {
                    // The old value is cleared and the provider stored together under the holder's
                    // lock.
                    persona = holder.a;
                    holder.a = null;
                    holder.b = provider;
                }

                // Throws NullPointerException if the previous value was null.
                persona.getClass();
                break;
            }
            case 14: {
                o_2 holder = (o_2) target;
                b3.a_2 provider = (b3.a_2) payload;
                synchronized (holder) {
                    // While b is null, providers are queued unresolved. After that, each one is
                    // resolved at once and its value added.
                    if (holder.b == null) {
                        holder.a.add(provider);
                    } else {
                        holder.b.add(provider.get());
                    }
                }
                break;
            }
            case 15: {
                R2.a_2 threadFactory = (R2.a_2) target;
                Runnable runnable = (Runnable) payload;

                // Priority and the StrictMode policy are applied on the current thread before the
                // runnable, so it runs under both.
                android.os.Process.setThreadPriority(threadFactory.c);

                StrictMode.ThreadPolicy threadPolicy = threadFactory.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }

                runnable.run();
                break;
            }
            case 16: {
                Callable callable = (Callable) target;
                R2.g_2 g = (R2.g_2) ((k3.c_2) payload).c;

                try {
                    // Success completes g with the result, and any Exception goes to g.k instead.
                    // Errors still propagate.
                    Object result5 = callable.call();
                    g.j(result5);
                } catch (Exception e) {
                    g.k(e);
                }
                break;
            }
            case 17: {
                s_2 work = (s_2) target;
                UUID id = (UUID) payload;

                String id2 = id.toString();
                q4.i_2.d(id2, "id.toString()");
                S0.h.a(work, id2);
                break;
            }
            case 18: {
                g.i_2 holder3 = (g.i_2) target;
                z_2 result3 = (z_2) payload;

                holder3.b.a(new b.e(result3, holder3));
                break;
            }
            case 19: {
                ArrayList keepIds = (ArrayList) payload;
                U_2 holder = (U_2) target;

                // Acts only if the holder is still listed. Removing it makes a repeat run do
                // nothing.
                if (keepIds.contains(holder)) {
                    keepIds.remove(holder);

                    View view = holder.c.F;

                    q4.i_2.d(view, "view");
                    D.p_2.a(view, holder.a);
                }
                break;
            }
            case 20: {
                l_2 holder2 = (l_2) target;
                Runnable runnable2 = (Runnable) payload;

                holder2.getClass();
                try {
                    // d() runs even when the runnable throws.
                    runnable2.run();
                } finally {
                    holder2.d();
                }
                break;
            }
            case 21: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                d2.h callback = (d2.h) payload;

                W2.c_2 messagingHelper = FirebaseMessaging.k;
                try {
                    // Exceptions go to the callback's a.k instead of propagating.
                    callback.a(messaging.a());
                } catch (Exception e) {
                    callback.a.k(e);
                }
                break;
            }
            case 22: {
                i3.l_2 tokenSource = (i3.l_2) target;
                d2.h callback2 = (d2.h) payload;

                try {
                    // Exceptions go to the callback's a.k instead of propagating.
                    callback2.a(tokenSource.a());
                } catch (Exception e) {
                    callback2.a.k(e);
                }
                break;
            }
            case 23: {
                Runnable runnable3 = (Runnable) target;
                l_2 lock = (l_2) payload;
                try {
                    // d() runs even when the runnable throws.
                    runnable3.run();
                } finally {
                    lock.d();
                }
                break;
            }
            case 24: {
                LoginActivity activity = (LoginActivity) target;
                Exception e4 = (Exception) payload;

                View progressBar = activity.progressBar;
                // A null view stops the branch by throwing with the field's name, before any later
                // view is touched.
                if (progressBar == null) {
                    q4.i_2.k("progressBar");
                    throw null;
                }
                // 8 is View.GONE.
                progressBar.setVisibility(8);

                View loginButton = activity.loginButton;
                if (loginButton == null) {
                    q4.i_2.k("loginButton");
                    throw null;
                }
                loginButton.setEnabled(true);

                View usernameInput = activity.usernameInput;
                if (usernameInput == null) {
                    q4.i_2.k("usernameInput");
                    throw null;
                }
                usernameInput.setEnabled(true);

                View passwordInput = activity.passwordInput;
                if (passwordInput == null) {
                    q4.i_2.k("passwordInput");
                    throw null;
                }
                passwordInput.setEnabled(true);

                // Duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(activity, "Error: " + e4.getMessage(), 1).show();
                break;
            }
            case 25: {
                List listResult = (List) target;
                MainActivity mainActivity = (MainActivity) payload;

                int globalId = MainActivity.DEFAULT_INDEX;
                // Null means the fetch failed and empty means nothing new. For example, 4 items
                // show "Fetched 4 new group messages".
                if (listResult == null) {
                    Toast.makeText(mainActivity, "Failed to fetch group messages", 0).show();
                } else if (listResult.isEmpty()) {
                    Toast.makeText(mainActivity, "No new group messages", 0).show();
                } else {
                    int size = listResult.size();
                    StringBuilder builder = new StringBuilder("Fetched ");
                    builder.append(size);
                    builder.append(" new group messages");
                    Toast.makeText(mainActivity, builder.toString(), 0).show();
                }
                break;
            }
            case 26: {
                AlertDialog alertDialog = (AlertDialog) target;
                Context loginDialog = (Context) payload;
                alertDialog.dismiss();
                Toast.makeText(loginDialog, "If payment is completed, your account will be verified automatically.", 1).show();
                break;
            }
            case 27: {
                RegisterActivity registerActivity = (RegisterActivity) target;
                c5.c_2 jsonObject = (c5.c_2) payload;

                View progressBar2 = registerActivity.progressBar;
                // A null view stops the branch by throwing with the field's name.
                if (progressBar2 == null) {
                    q4.i_2.k("progressBar");
                    throw null;
                }
                progressBar2.setVisibility(8);

                View registerButton = registerActivity.btnRegister;
                if (registerButton == null) {
                    q4.i_2.k("btnRegister");
                    throw null;
                }
                registerButton.setEnabled(true);

                boolean booleanResult = false;
                jsonObject.getClass();
                try {
                    booleanResult = jsonObject.b("success");
                } catch (Exception e) {
                    // A missing or unreadable "success" field counts as failure.
                }
                // The message is read either way but shown only on failure.
                String message = jsonObject.i("message", "Registration failed");

                // On success, LoginActivity starts and this activity finishes, so back does not
                // return here.
                if (booleanResult) {
                    Toast.makeText(registerActivity, "Registration successful!", 1).show();

                    Intent intent = new Intent(registerActivity, LoginActivity.class);
                    registerActivity.startActivity(intent);
                    registerActivity.finish();
                } else {
                    Toast.makeText(registerActivity, message, 1).show();
                }
                break;
            }
            case 28: {
                RegisterActivity registerActivity2 = (RegisterActivity) target;
                Exception e3 = (Exception) payload;

                View progressBar3 = registerActivity2.progressBar;
                if (progressBar3 == null) {
                    q4.i_2.k("progressBar");
                    throw null;
                }
                progressBar3.setVisibility(8);

                View registerButton2 = registerActivity2.btnRegister;
                if (registerButton2 == null) {
                    q4.i_2.k("btnRegister");
                    throw null;
                }
                registerButton2.setEnabled(true);

                Toast.makeText(registerActivity2, "Error: " + e3.getMessage(), 1).show();
                break;
            }
            // Any unlisted id is handled as a reset-request error.
            default: {
                RequestResetActivity resetActivity = (RequestResetActivity) target;
                Exception e2 = (Exception) payload;

                View progressBar4 = resetActivity.progressBar;
                if (progressBar4 == null) {
                    q4.i_2.k("progressBar");
                    throw null;
                }
                progressBar4.setVisibility(8);

                View tokenButton = resetActivity.sendTokenButton;
                if (tokenButton == null) {
                    q4.i_2.k("sendTokenButton");
                    throw null;
                }
                tokenButton.setEnabled(true);

                Toast.makeText(resetActivity, "Error: " + e2.getMessage(), 1).show();
            }
        }
    }

    /**
     * Always selects case 19. The controller is not stored.
     */
    public TaskRunnable(ArrayList keepIds, U_2 holder, d0.j_2 controller) {
        this.taskId = 19;
        this.payload = keepIds;
        this.target = holder;
    }
}
