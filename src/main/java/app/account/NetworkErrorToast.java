package app.account;

import android.widget.Toast;

import app.wallet.AccountViewModel;

/** Coroutine block that shows a generic network-error Toast. */
public final class NetworkErrorToast extends h4.g_2 implements p4.p_2 {
    public final AccountViewModel host;

    public NetworkErrorToast(AccountViewModel accountViewModel, f4.d_2 completion) {
        super(2, completion);
        this.host = accountViewModel;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        z4.w_2 scope = (z4.w_2) obj;
        NetworkErrorToast task = (NetworkErrorToast) m((f4.d_2) obj2, scope);
        b4.m_2 unit = b4.m_2.a;
        task.p(unit);
        return unit;
    }

    @Override
    public final f4.d_2 m(f4.d_2 completion, Object obj) {
        return new NetworkErrorToast(this.host, completion);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2 suspended = g4.a_2.COROUTINE_SUSPENDED;
        R0.f_2.C(obj);
        // Duration 1 is Toast.LENGTH_LONG. The text is fixed and names no cause.
        Toast.makeText(this.host.activity, "❌ Network error. Please try again.", 1).show();
        return b4.m_2.a;
    }
}
