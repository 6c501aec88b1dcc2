/*
 * Retrofit callback for paying a group's fee from the wallet. A reply counts as paid only when the
 * HTTP status is a success, the body is present and its success flag is set. Only then is the
 * group joined through the adapter's activity.
 */
package payment;

import android.content.Context;
import android.widget.Toast;

import app.ui4.GroupAdapter;

import com.mimeno.models.Group;
import com.mimeno.models.GenericResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of paying a private group's fee from the wallet: on success the user joins the group,
 * otherwise the reason is shown.
 */
public final class ActivityHolder implements Callback<GenericResponse> {
    public final Context context;
    public final GroupAdapter adapter;
    public final Group group;

    public ActivityHolder(Context context, GroupAdapter adapter, Group group) {
        this.context = context;
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
        GenericResponse body = response.body();
        // All three conditions must hold; a 200 reply whose body reports success false still takes
        // the error branch.
        if (response.isSuccessful() && body != null && body.getSuccess()) {
            Toast.makeText(this.context, "✅ Payment successful!", Toast.LENGTH_LONG).show();
            this.adapter.activity.joinGroup(this.group);
        } else {
            // Falls back to "Payment failed" when there is no body or it carries no message.
            String message = body != null && body.getMessage() != null ? body.getMessage() : "Payment failed";
            Toast.makeText(this.context, "❌ " + message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Call<GenericResponse> call, Throwable error) {
        // Called when the request got no HTTP reply at all, so no server message exists to show.
        Toast.makeText(this.context, "❌ Network error. Please try again.", Toast.LENGTH_LONG).show();
    }
}
