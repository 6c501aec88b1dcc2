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
import okhttp3.internal.connection.RealCall;

public final class DepositCoroutine extends SuspendLambda implements Function2 {
    public final AccountActivity activity;
    public final double amount;
    public final AlertDialog dialog;
    public final String phone;

    public final String userId;

    public DepositCoroutine(AccountActivity activity, double amount, String phone, String str, AlertDialog dialog, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.amount = amount;
        this.phone = phone;
        this.userId = str;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DepositCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new DepositCoroutine(this.activity, this.amount, this.phone, this.userId, this.dialog, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String string;
        AlertDialog alertDialog = this.dialog;
        AccountActivity accountActivity = this.activity;
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        R0.f_2.throwOnFailure(obj);
        try {
            string = accountActivity.getSharedPreferences("KenAppPrefs", 0).getString("channel_id", "YOUR_CHANNEL_ID");
            if (string == null) {
                string = "YOUR_CHANNEL_ID";
            }
            c5.c_2 json = new c5.c_2();
            json.j(new Double(this.amount), "amount");
            json.j(this.phone, "phone_number");
            json.j(string, "channel_id");
            json.j("m-pesa", "provider");
            json.j("deposit_user_" + this.userId + "_" + System.currentTimeMillis(), "external_reference");
            json.j("https://www.app-backend.example/callback.php", "callback_url");
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            q4.i_2.checkNotNullParameter(timeUnit, "unit");
            builder.w = J4.e.b(30L, timeUnit);
            builder.a(30L, timeUnit);
            OkHttpClient client = new OkHttpClient(builder);
            String str = "Basic " + Base64.encodeToString("YOUR_API_USERNAME:YOUR_API_PASSWORD".getBytes(kotlin.text.Charsets.UTF_8), 2);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url("https://backend.payhero.co.ke/api/v2/payments");
            int i = RequestBody.a;
            String jsonString = json.toString();
            q4.i_2.checkNotNullExpressionValue(jsonString, "toString(...)");
            requestBuilder.method("POST", I4.b_2.create(jsonString, UiHelper.jsonMediaType));
            requestBuilder.c("Authorization", str);
            final Request request = new Request(requestBuilder);
            new RealCall(client, request, false).enqueue(new R0.l_2(18, accountActivity, alertDialog));
        } catch (Exception e) {
            UiHelper.postToUi(accountActivity, new M4.c_2(alertDialog, accountActivity, e, 3));
        }
        return Unit.INSTANCE;
    }
}
