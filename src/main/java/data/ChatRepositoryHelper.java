package data;

import android.os.Handler;
import android.os.Looper;

import app.callback.RefreshCallback;
import app.tasks.TaskRunnable;
import app.ui2.AppContainer;

import com.mimeno.models.GroupsResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback of GET groups (kind 1): a successful body replaces the stored groups
 * (TaskRunnable 2, off the main thread), then the callback gets the list on the main thread;
 * an HTTP error or a network failure reaches the callback as an exception.
 */
public final class ChatRepositoryHelper implements Callback<GroupsResponse> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public final int kind;
    public final AppContainer container;
    public final RefreshCallback callback;

    public ChatRepositoryHelper(int kind, AppContainer container, RefreshCallback callback) {
        this.kind = kind;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<GroupsResponse> call, Response<GroupsResponse> response) {
        GroupsResponse body = response.body();
        if (!response.isSuccessful() || body == null) {
            callback.onRefreshError(new Exception("Failed to fetch groups: HTTP " + response.code()));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                new TaskRunnable(2, container, body).run();
                main.post(() -> callback.onRefreshSuccess(body.getGroups()));
            } catch (Exception e) {
                main.post(() -> callback.onRefreshError(e));
            }
        });
    }

    @Override
    public void onFailure(Call<GroupsResponse> call, Throwable t) {
        callback.onRefreshError(t instanceof Exception ? (Exception) t : new Exception(t));
    }
}
