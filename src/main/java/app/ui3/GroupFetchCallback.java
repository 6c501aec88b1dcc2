/*
 * Handles the outcome of group network requests and group list refreshes for a GroupActivity,
 * reading its progressBar and swipeRefreshLayout directly. The requestType passed in picks one of
 * three response branches: 0 and the default check the HTTP status and then the success flag in a
 * map body, while 1 reads the body without the status check. Each branch hides the progress bar
 * first, shows a toast, and calls loadGroups on success so the list is fetched again. The refresh
 * callbacks stop the swipe spinner and, on error, also show and log the exception.
 */
package app.ui3;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimeno.GroupActivity;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

import app.callback.RefreshCallback;

public final class GroupFetchCallback implements Callback, RefreshCallback {
    // Selects which group request this callback handles.
    public final int requestType;
    public final GroupActivity activity;

    public GroupFetchCallback(GroupActivity groupActivity, int requestType) {
        this.requestType = requestType;
        this.activity = groupActivity;
    }

    /**
     * The swipe view must be set up before a refresh ends; if it is still null the lateinit check
     * below throws instead of showing the toast.
     */
    @Override
    public void onRefreshError(Exception exception) {
        GroupActivity groupActivity = this.activity;
        SwipeRefreshLayout swipeRefreshLayout = groupActivity.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(groupActivity, "Failed to refresh: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
            // The exception is logged with the activity's logTag so its stack trace is kept beyond
            // the short toast.
            Log.e(groupActivity.logTag, "Error refreshing groups", exception);
            return;
        }
        // throwUninitializedPropertyAccessException always throws, so throw null is never reached
        // and only ends the path for Java flow analysis.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
        throw null;
    }

    @Override
    public void onRefreshSuccess(List result) {
        // The list is checked for null but not otherwise read; only the spinner is stopped here.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        SwipeRefreshLayout swipeRefreshLayout = this.activity.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("swipeRefreshLayout");
            throw null;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // All three branches do the same work; case 1 differs only in leaving the emoji out of the
        // toast text.
        switch (this.requestType) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
                GroupActivity groupActivity = this.activity;
                // progressBar must be set before any request completes, or the lateinit check
                // throws and no toast appears.
                View view = groupActivity.progressBar;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                view.setVisibility(View.GONE);
                // getMessage() can be null, in which case string concatenation makes the toast
                // read Network error: null.
                Toast.makeText(groupActivity, "❌ Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
                GroupActivity groupActivity = this.activity;
                View view = groupActivity.progressBar;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                view.setVisibility(View.GONE);
                Toast.makeText(groupActivity, "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(t, "t");
                GroupActivity groupActivity = this.activity;
                View view = groupActivity.progressBar;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                view.setVisibility(View.GONE);
                Toast.makeText(groupActivity, "❌ Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    @Override
    public void onResponse(Call call, retrofit2.Response response) {
        // requestType is fixed per instance, so one object serves only one kind of request, both
        // for responses and for failures.
        switch (this.requestType) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                GroupActivity groupActivity = this.activity;
                View view = groupActivity.progressBar;
                // Stays null unless the body holds a real Boolean under success.
                Boolean success = null;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                view.setVisibility(View.GONE);
                // The body is read only when the response is successful. Otherwise its message is
                // shown as a server error and the list is not reloaded.
                okhttp3.Response rawResponse = response.raw();
                if (rawResponse.isSuccessful()) {
                    Map body = (Map) response.body();
                    Object successValue = body != null ? body.get("success") : null;
                    // Only a Boolean value counts: a body of {"success": "true"} holds a String,
                    // so isSuccess stays false and the failure toast shows.
                    if (successValue instanceof Boolean) {
                        success = (Boolean) successValue;
                    }
                    boolean isSuccess = success != null ? success.booleanValue() : false;
                    Object messageValue;
                    String message;
                    // Falls back to Unknown error when the body or its message entry is null; for
                    // example {"success": false} shows ❌ Unknown error, and a non-string message
                    // such as 42 is shown through toString as 42.
                    if (body == null || (messageValue = body.get("message")) == null || (message = messageValue.toString()) == null) {
                        message = "Unknown error";
                    }
                    if (isSuccess) {
                        Toast.makeText(groupActivity, "✅ Group created successfully", Toast.LENGTH_SHORT).show();
                        // Reloads the list so the new group appears; on failure the list is left
                        // as it was.
                        groupActivity.loadGroups();
                        return;
                    } else {
                        Toast.makeText(groupActivity, "❌ ".concat(message), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    // rawResponse.message() is the HTTP reason phrase, for example Not Found for a
                    // 404, not any message from the body.
                    Toast.makeText(groupActivity, "❌ Server error: " + rawResponse.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                GroupActivity groupActivity = this.activity;
                View view = groupActivity.progressBar;
                Boolean success = null;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                view.setVisibility(View.GONE);
                // This branch does not check isSuccessful(). A null body shows "Unknown error" and
                // counts as failure.
                Map body = (Map) response.body();
                Object successValue = body != null ? body.get("success") : null;
                if (successValue instanceof Boolean) {
                    success = (Boolean) successValue;
                }
                boolean isSuccess = success != null ? success.booleanValue() : false;
                Object messageValue;
                String message;
                if (body == null || (messageValue = body.get("message")) == null || (message = messageValue.toString()) == null) {
                    message = "Unknown error";
                }
                // The server message, or Unknown error, is shown on both success and failure, with
                // no prefix added.
                Toast.makeText(groupActivity, message, Toast.LENGTH_SHORT).show();
                if (isSuccess) {
                    // Only a true success flag reloads the list; a failed or empty response just
                    // leaves the toast.
                    groupActivity.loadGroups();
                    return;
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
                GroupActivity groupActivity = this.activity;
                View view = groupActivity.progressBar;
                Boolean success = null;
                if (view == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressBar");
                    throw null;
                }
                view.setVisibility(View.GONE);
                // Same checks as case 0, differing only in the success toast text.
                okhttp3.Response rawResponse = response.raw();
                if (rawResponse.isSuccessful()) {
                    Map body = (Map) response.body();
                    Object successValue = body != null ? body.get("success") : null;
                    if (successValue instanceof Boolean) {
                        success = (Boolean) successValue;
                    }
                    boolean isSuccess = success != null ? success.booleanValue() : false;
                    Object messageValue;
                    String message;
                    if (body == null || (messageValue = body.get("message")) == null || (message = messageValue.toString()) == null) {
                        message = "Unknown error";
                    }
                    if (isSuccess) {
                        Toast.makeText(groupActivity, "\u270f\ufe0f Group updated successfully", Toast.LENGTH_SHORT).show();
                        groupActivity.loadGroups();
                        return;
                    } else {
                        Toast.makeText(groupActivity, "❌ ".concat(message), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(groupActivity, "❌ Server error: " + rawResponse.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }
}
