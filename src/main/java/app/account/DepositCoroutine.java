/*
 * Starts a payment request for the account screen. It builds a JSON body from the amount, the
 * phone number, the user id and a stored channel id, then POSTs it with Basic authorization
 * through OkHttp. The call is enqueued, so the coroutine body returns Unit right away and the
 * response goes to the enqueue callback, which gets the activity and dialog. Any exception raised
 * while building or enqueuing the request is sent to the UI thread through UiHelper.postToUi,
 * together with the dialog and the activity.
 */
package app.account;

import android.app.AlertDialog;
import android.util.Base64;

import com.mimeno.AccountActivity;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.json.JSONObject;

public final class DepositCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountActivity activity;
    public final double amount;
    public final AlertDialog dialog;
    public final String phone;

    public final String userId;

    public DepositCoroutine(AccountActivity activity, double amount, String phone, String userId, AlertDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.amount = amount;
        this.phone = phone;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DepositCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DepositCoroutine(this.activity, this.amount, this.phone, this.userId, this.dialog, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String channelId;
        AlertDialog alertDialog = this.dialog;
        AccountActivity accountActivity = this.activity;
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // Reads channel_id from the app's private shared preferences (mode 0). The built-in
            // default is used when the key is missing.
            channelId = accountActivity.getSharedPreferences("KenAppPrefs", 0).getString("channel_id", "YOUR_CHANNEL_ID");
            // getString can still return null if null was stored, so the default is applied again.
            if (channelId == null) {
                channelId = "YOUR_CHANNEL_ID";
            }
            JSONObject json = new JSONObject();
            json.put("amount", this.amount);
            json.put("phone_number", this.phone);
            json.put("channel_id", channelId);
            json.put("provider", "m-pesa");
            // The reference combines the user id and the current time in milliseconds, so each
            // request gets its own value. For example, user 42 at time 123 gives
            // deposit_user_42_123.
            json.put("external_reference", "deposit_user_" + this.userId + "_" + System.currentTimeMillis());
            json.put("callback_url", "https://www.app-backend.example/callback.php");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "unit");
            // Both timeouts are set to 30 seconds, and a new client is built on each run.
            builder.readTimeout(30L, timeUnit);
            builder.connectTimeout(30L, timeUnit);
            OkHttpClient client = builder.build();
            // Uses the stored payment_auth value if there is one. Otherwise it Base64-encodes the
            // built-in pair with flag 2 (NO_WRAP), which keeps any line break out of the header.
            String authorization = "Basic " + accountActivity.getSharedPreferences("KenAppPrefs", 0).getString("payment_auth", Base64.encodeToString("YOUR_API_USERNAME:YOUR_API_PASSWORD".getBytes(kotlin.text.Charsets.UTF_8), 2));
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://backend.payhero.co.ke/api/v2/payments");
            String jsonString = json.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(jsonString, "toString(...)");
            // Sent with the shared application/json; charset=utf-8 type from UiHelper.
            requestBuilder.method("POST", RequestBody.create(jsonString, UiHelper.jsonMediaType));
            requestBuilder.header("Authorization", authorization);
            final Request request = requestBuilder.build();
            // enqueue sends the call on OkHttp's dispatcher threads, so this coroutine does not
            // block. The outcome reaches the callback passed here.
            client.newCall(request).enqueue(new R0.l_2(18, accountActivity, alertDialog));
        } catch (Exception e) {
            // Only errors from building the JSON or the request arrive here. For example, json.put
            // throws a JSONException when amount is NaN or infinite. Network failures go to the
            // enqueue callback instead.
            UiHelper.postToUi(accountActivity, new M4.c_2(alertDialog, accountActivity, e, 3));
        }
        return Unit.INSTANCE;
    }
}
