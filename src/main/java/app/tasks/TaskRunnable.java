/*
 * Each instance carries a task id plus two untyped objects. When run, it casts them to the types
 * that id expects and does that task's work. The work is storing fetched groups or group messages
 * and tracking the highest message id, or restoring the login, register or reset screen after a
 * result and showing a toast. Object types that do not match the id fail with ClassCastException.
 * Every case ends with break, so one branch runs per call.
 */
package app.tasks;

import app.chats.MessageHelper;
import app.data.queries.QueryDispatcher;
import app.ui2.AppContainer;
import app.ui3.DatabaseTransaction;
import app.ui3.GroupDao;
import app.ui3.GroupMessageDao;
import org.json.JSONObject;









import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.View;
import android.widget.Toast;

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

    public TaskRunnable(int id, Object target, Object payload) {
        this.taskId = id;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 2: {
                AppContainer container = (AppContainer) target;
                GroupsResponse response = (GroupsResponse) payload;
                GroupDao dao = (GroupDao) container.c;

                // Two calls on the same database in this order, both passing false and true: first
                // with QueryDispatcher(6), then with the groups transaction.
                a.a_2.x(
                        dao.database, false, true, new QueryDispatcher(6));

                dao.getClass();
                List<Group> groups = response.getGroups();
                // Throws if the response holds a null groups list; by then the first database call
                // has already run.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groups, "groups");
                a.a_2.x(
                        dao.database, false, true, new DatabaseTransaction(0, dao, groups));
                break;
            }
            case 3: {
                MessageHelper messageHelper = (MessageHelper) target;
                GroupMessage message = (GroupMessage) payload;
                GroupMessageDao messageDao = messageHelper.messageDao;

                // getClass() throws NullPointerException if messageDao is null, before any
                // database work starts.
                messageDao.getClass();
                a.a_2.x(
                        messageDao.database, false, true, new DatabaseTransaction(3, messageDao, message));
                break;
            }
            case 4: {
                MessageHelper helper = (MessageHelper) target;
                GroupMessagesResponse response = (GroupMessagesResponse) payload;
                GroupMessageDao dao = helper.messageDao;
                kotlin.Lazy<? extends SharedPreferences> stored = helper.preferences;

                dao.getClass();
                List<GroupMessage> messages = response.getMessages();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messages, "messages");
                // The messages are handed to the database first; the id bookkeeping below runs
                // only if that call returns normally.
                a.a_2.x(
                        dao.database, false, true, new DatabaseTransaction(2, dao, messages));

                List<GroupMessage> responseMessages = response.getMessages();
                Iterator<GroupMessage> iterator = responseMessages.iterator();
                // Example: ids 5, 12, 9 give maxId 12, since compareTo keeps the larger id at each
                // step.
                Integer maxId = null;
                if (iterator.hasNext()) {
                    maxId = iterator.next().getId();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next().getId();
                        int result = maxId.compareTo(next);
                        if (result < 0) maxId = next;
                    }
                }
                // For an empty list maxId stays null, and the stored lastMessageId, or 0 if none,
                // is written back unchanged.
                int savedId = maxId != null
                        ? maxId
                        : stored.getValue()
                        .getInt("lastMessageId", 0);

                // apply() commits the edit to memory at once and writes it to disk in the
                // background.
                stored.getValue()
                        .edit().putInt("lastMessageId", savedId).apply();
                break;
            }
            case 24: {
                LoginActivity activity = (LoginActivity) target;
                Exception error = (Exception) payload;

                // Each view is checked before use; an unset one throws the uninitialized-property
                // exception, leaving the later views unchanged.
                View progressBar = activity.progressBar;
                if (progressBar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                // Hides progress and re-enables the button and both inputs so the user can try
                // again after the error.
                progressBar.setVisibility(View.GONE);

                View loginButton = activity.loginButton;
                if (loginButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("loginButton");
                    throw null;
                }
                loginButton.setEnabled(true);

                View usernameInput = activity.emailInput;
                if (usernameInput == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("usernameInput");
                    throw null;
                }
                usernameInput.setEnabled(true);

                View passwordInput = activity.passwordInput;
                if (passwordInput == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("passwordInput");
                    throw null;
                }
                passwordInput.setEnabled(true);

                // A null exception message shows as "Error: null".
                Toast.makeText(activity, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                break;
            }
            case 25: {
                // The argument order is reversed here: target is the list and payload is the
                // activity.
                List newMessages = (List) target;
                MainActivity mainActivity = (MainActivity) payload;

                // Null gives the failure toast and an empty list the "no new" toast; otherwise the
                // count is shown, so 3 items give "Fetched 3 new group messages".
                if (newMessages == null) {
                    Toast.makeText(mainActivity, "Failed to fetch group messages", Toast.LENGTH_SHORT).show();
                } else if (newMessages.isEmpty()) {
                    Toast.makeText(mainActivity, "No new group messages", Toast.LENGTH_SHORT).show();
                } else {
                    int size = newMessages.size();
                    StringBuilder builder = new StringBuilder("Fetched ");
                    builder.append(size);
                    builder.append(" new group messages");
                    Toast.makeText(mainActivity, builder.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 26: {
                AlertDialog alertDialog = (AlertDialog) target;
                Context context = (Context) payload;
                alertDialog.dismiss();
                // The toast uses the payload context, so it still shows after the dialog is gone.
                Toast.makeText(context, "If payment is completed, your account will be verified automatically.", Toast.LENGTH_LONG).show();
                break;
            }
            case 27: {
                RegisterActivity registerActivity = (RegisterActivity) target;
                JSONObject jsonObject = (JSONObject) payload;

                View progressBar = registerActivity.progressBar;
                if (progressBar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.GONE);

                View registerButton = registerActivity.registerButton;
                if (registerButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnRegister");
                    throw null;
                }
                registerButton.setEnabled(true);

                // success starts false, so a failed read leaves registration treated as failed.
                boolean success = false;
                jsonObject.getClass();
                try {
                    success = jsonObject.getBoolean("success");
                } catch (Exception e) {
                    // A missing or unreadable "success" field counts as failure.
                }
                // The fallback text is used only when the message key is missing; otherwise the
                // response's own message is shown.
                String message = jsonObject.optString("message", "Registration failed");

                if (success) {
                    Toast.makeText(registerActivity, "Registration successful!", Toast.LENGTH_LONG).show();

                    // On success the login screen opens and this one finishes, so going back does
                    // not return to registration.
                    Intent intent = new Intent(registerActivity, LoginActivity.class);
                    registerActivity.startActivity(intent);
                    registerActivity.finish();
                } else {
                    Toast.makeText(registerActivity, message, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 28: {
                RegisterActivity registerActivity = (RegisterActivity) target;
                Exception error = (Exception) payload;

                // Same reset as the success path, followed by the exception's message.
                View progressBar = registerActivity.progressBar;
                if (progressBar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.GONE);

                View registerButton = registerActivity.registerButton;
                if (registerButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnRegister");
                    throw null;
                }
                registerButton.setEnabled(true);

                Toast.makeText(registerActivity, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                // Reached by any id not listed above, so every such id must carry a
                // RequestResetActivity and an Exception.
                RequestResetActivity resetActivity = (RequestResetActivity) target;
                Exception error = (Exception) payload;

                View progressBar = resetActivity.progressBar;
                if (progressBar == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                progressBar.setVisibility(View.GONE);

                View tokenButton = resetActivity.sendTokenButton;
                if (tokenButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sendTokenButton");
                    throw null;
                }
                tokenButton.setEnabled(true);

                Toast.makeText(resetActivity, "Error: " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
