/*
 * Handles the reply to a group-messages fetch. On success the body is stored off the main thread,
 * and then the callback receives the messages on the main thread. An HTTP error, an empty body, a
 * storage error or a network failure gives the callback null instead.
 */
package data;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.chats.MessageHelper;
import app.tasks.TaskRunnable;

import com.mimeno.models.GroupMessagesResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of GET messages?after_id= (kind 1): a successful body is stored and the largest
 * id kept as lastMessageId (TaskRunnable 4, off the main thread), then the callback gets the new
 * messages; a failed request gives the callback null.
 */
public final class GroupMessagesCallback implements Callback<GroupMessagesResponse> {
    /**
     * One thread is shared by all instances, so stores from successive replies run one at a time,
     * in the order they arrive.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final int kind;
    public final MessageHelper helper;
    public final Function1 callback;

    public GroupMessagesCallback(int kind, MessageHelper helper, Function1 callback) {
        this.kind = kind;
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<GroupMessagesResponse> call, Response<GroupMessagesResponse> response) {
        GroupMessagesResponse body = response.body();
        // A successful reply with no body is treated as a failure.
        if (!response.isSuccessful() || body == null) {
            Log.e("MainActivity", "Group messages fetch failed: HTTP " + response.code());
            callback.invoke(null);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                // This runs on the executor thread; the result is posted back through the
                // main-thread handler.
                new TaskRunnable(4, helper, body).run();
                main.post(() -> callback.invoke(body.getMessages()));
            } catch (Exception e) {
                Log.e("MainActivity", "Storing group messages failed", e);
                // A storage failure gives null, the same as a failed request.
                main.post(() -> callback.invoke(null));
            }
        });
    }

    @Override
    public void onFailure(Call<GroupMessagesResponse> call, Throwable t) {
        Log.e("MainActivity", "Group messages fetch failed", t);
        callback.invoke(null);
    }
}
