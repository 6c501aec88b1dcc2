package app.account;

import android.util.Log;
import android.widget.Toast;

import app.wallet.AccountViewModel;
import com.mimeno.AccountActivity;
import com.mimeno.DataSyncWorker;
import com.mimeno.models.WithdrawResponse;

import java.util.List;

/** Coroutine block that reports a withdrawal result and, on success, triggers an immediate data sync. */
public final class WithdrawResultHandler extends h4.g_2 implements p4.p_2 {
    public final AccountViewModel host;
    public final WithdrawResponse response;
    public final p4.l_2 onSuccess;
    public final float amount;

    public WithdrawResultHandler(WithdrawResponse withdrawResponse, AccountViewModel accountViewModel, float f, p4.l_2 successCallback, f4.d_2 completion) {
        super(2, completion);
        this.response = withdrawResponse;
        this.host = accountViewModel;
        this.amount = f;
        this.onSuccess = successCallback;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        z4.w_2 scope = (z4.w_2) obj;
        WithdrawResultHandler task = (WithdrawResultHandler) m((f4.d_2) obj2, scope);
        b4.m_2 unit = b4.m_2.a;
        task.p(unit);
        return unit;
    }

    @Override
    public final f4.d_2 m(f4.d_2 completion, Object obj) {
        // Copies all four values so the rerun reports the same response and amount.
        WithdrawResultHandler task = new WithdrawResultHandler(this.response, this.host, this.amount, this.onSuccess, completion);
        return task;
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2 suspended = g4.a_2.COROUTINE_SUSPENDED;
        R0.f_2.C(obj);
        WithdrawResponse withdrawResponse = this.response;
        boolean success = withdrawResponse.getSuccess();
        AccountViewModel viewModel = this.host;
        if (success) {
            // Duration 1 is Toast.LENGTH_LONG. The float is appended as is, so 1500 shows as
            // "Ksh.1500.0".
            Toast.makeText(viewModel.activity, "✅ Withdrawal of Ksh." + this.amount + " requested", 1).show();
            // onSuccess receives the amount boxed as a Float, before the sync request is built.
            this.onSuccess.j(Float.valueOf(this.amount));
            AccountActivity context = viewModel.activity;
            // A single DataSyncWorker request is wrapped in a one-item list and paired with the
            // name "ImmediateDataSync" on the workManager continuation.
            I0.y_2 workRequest = (I0.y_2) new I0.x_2(0, DataSyncWorker.class).b();
            J0.s_2 workManager = J0.s_2.F(context);

            List list = a.a_2.t(workRequest);
            J0.p_2 workContinuation = new J0.p_2(workManager, "ImmediateDataSync", 1, list, 0);

            workContinuation.t();
            Log.d("DataSyncWorker", "Immediate data sync triggered (unique)");
        } else {
            // A null message would show as "❌ null", since string concatenation prints null.
            Toast.makeText(viewModel.activity, "❌ " + withdrawResponse.getMessage(), 1).show();
        }
        return b4.m_2.a;
    }
}
