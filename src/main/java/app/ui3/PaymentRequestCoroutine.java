/*
 * Sends one blocking HTTP payment request from inside a suspend lambda, then hands the raw
 * response to UI code. invoke builds a fresh instance through create and runs invokeSuspend at
 * once. invokeSuspend contains no suspension point, so it runs to the end in one pass. Values
 * stored in the app's preferences take the place of the built-in channel and authorization values,
 * and any Exception is routed to the UI thread.
 */
package app.ui3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Base64;

import java.util.concurrent.TimeUnit;

import app.ui.BackgroundAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * The account-verification fee (KSh 999) as an M-Pesa STK push, run on the IO dispatcher: the
 * request goes to the same payment provider as the wallet deposit (DepositCoroutine), and its answer
 * is handed to the progress dialog on the main thread (BackgroundAction kind 2). A failed request
 * closes the dialog and shows the error. The account becomes verified only when the provider's
 * callback reaches the server.
 */
public final class PaymentRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final String phone;
    public final String userId;
    public final AlertDialog dialog;

    public PaymentRequestCoroutine(Context context, String phone, String userId, AlertDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.phone = phone;
        this.userId = userId;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the four captured values along with the new continuation, so each
        // invocation runs on its own instance.
        return ((PaymentRequestCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaymentRequestCoroutine(this.context, this.phone, this.userId, this.dialog, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Context context = this.context;
        AlertDialog dialog = this.dialog;
        // Rethrows if the coroutine was resumed with a failure, before any request is built.
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            // Mode 0 is MODE_PRIVATE; a missing key yields the default, and the null check keeps
            // the JSON field non-null either way.
            String channelId = context.getSharedPreferences("KenAppPrefs", 0).getString("channel_id", "YOUR_CHANNEL_ID");
            if (channelId == null) {
                channelId = "YOUR_CHANNEL_ID";
            }
            JSONObject json = new JSONObject();
            // The amount is the bare integer 999, and the reference ties the payment to the user,
            // for example user 42 gives verify_user_42.
            json.put("amount", 999);
            json.put("phone_number", this.phone);
            json.put("channel_id", channelId);
            json.put("provider", "m-pesa");
            json.put("external_reference", "verify_user_" + this.userId);
            json.put("callback_url", "https://www.app-backend.example/callback.php");
            // A new client is built for each request, with 30-second connect and read timeouts.
            OkHttpClient client = new OkHttpClient.Builder()
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .build();
            // A stored payment_auth value is used verbatim after Basic; only the fallback is
            // encoded here, with flag 2 (NO_WRAP) so the header holds no line break.
            String auth = "Basic " + context.getSharedPreferences("KenAppPrefs", 0).getString("payment_auth", Base64.encodeToString("YOUR_API_USERNAME:YOUR_API_PASSWORD".getBytes(kotlin.text.Charsets.UTF_8), 2));
            Request request = new Request.Builder()
                    .url("https://backend.payhero.co.ke/api/v2/payments")
                    .post(RequestBody.create(json.toString(), UiThreadUtils.JSON_MEDIA_TYPE))
                    .header("Authorization", auth)
                    .build();
            // execute blocks this thread until a response or a timeout, and a non-2xx status is
            // not treated as an error here, since status and body both go to the UI action.
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            // The body is read once into a string; a missing body is passed on as null.
            String body = responseBody != null ? responseBody.string() : null;
            // Handed to the UI thread because the dialog may only be touched on the main thread.
            UiThreadUtils.postToUiThread(context, new BackgroundAction(response, body, context, dialog, 2));
        } catch (Exception e) {
            ((Activity) context).runOnUiThread(() -> new M4.c_2(dialog, context, e, 3).invoke());
        }
        return Unit.INSTANCE;
    }
}
