package app.account;

import android.widget.Toast;

import app.common.ActivityHolder;

/** Coroutine block that shows a Toast when no verified users are available. */
public final class NoVerifiedUsersToast extends h4.g_2 implements p4.p_2 {
    public final ActivityHolder host;

    public NoVerifiedUsersToast(ActivityHolder activityHolder, f4.d_2 completion) {
        super(2, completion);
        this.host = activityHolder;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        z4.w_2 scope = (z4.w_2) obj;
        NoVerifiedUsersToast task = (NoVerifiedUsersToast) m((f4.d_2) obj2, scope);
        b4.m_2 unit = b4.m_2.a;
        task.p(unit);
        return unit;
    }

    @Override
    public final f4.d_2 m(f4.d_2 completion, Object obj) {
        return new NoVerifiedUsersToast(this.host, completion);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2 suspended = g4.a_2.COROUTINE_SUSPENDED;
        R0.f_2.C(obj);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.host.activity, "No verified users available", 0).show();
        return b4.m_2.a;
    }
}
