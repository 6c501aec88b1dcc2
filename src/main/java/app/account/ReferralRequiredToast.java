package app.account;

import android.widget.Toast;

import app.wallet.AccountViewModel;

/** Coroutine block that tells the user a withdrawal needs two verified referrals. */
public final class ReferralRequiredToast extends h4.g_2 implements p4.p_2 {
    public final AccountViewModel host;

    public ReferralRequiredToast(AccountViewModel accountViewModel, f4.d_2 completion) {
        super(2, completion);
        this.host = accountViewModel;
    }

    /**
     * Each call builds a new copy through m and runs p immediately, giving one Toast per call.
     */
    @Override
    public final Object h(Object obj, Object obj2) {
        z4.w_2 scope = (z4.w_2) obj;
        ReferralRequiredToast task = (ReferralRequiredToast) m((f4.d_2) obj2, scope);
        b4.m_2 unit = b4.m_2.a;
        task.p(unit);
        return unit;
    }

    @Override
    public final f4.d_2 m(f4.d_2 completion, Object obj) {
        return new ReferralRequiredToast(this.host, completion);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2 suspended = g4.a_2.COROUTINE_SUSPENDED;
        R0.f_2.C(obj);
        // Duration 1 is Toast.LENGTH_LONG. The figure 2 is only text here and is not checked in
        // this class.
        Toast.makeText(this.host.activity, "❌ You need at least 2 verified referrals to withdraw.", 1).show();
        return b4.m_2.a;
    }
}
