package app.ui3;

import android.view.View;
import android.widget.Toast;

import com.mimeno.ResetPasswordActivity;

/**
 * Runs after a reset request fails. It restores the form so the user can retry, then shows the
 * exception message.
 */
public final class ResetPasswordFailure extends h4.g_2 implements p4.p_2 {
    public final ResetPasswordActivity activity;
    public final Exception exception;

    public ResetPasswordFailure(ResetPasswordActivity activity, Exception exception, f4.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final Object h(Object p1, Object p2) {
        ResetPasswordFailure resetPasswordFailure = (ResetPasswordFailure) m((f4.d_2) p2, p1);
        b4.m_2 unit = b4.m_2.a;
        resetPasswordFailure.p(unit);
        return unit;
    }

    @Override
    public final f4.d_2 m(f4.d_2 continuation, Object obj) {
        // The exception is carried into the new instance, and the incoming object is ignored.
        ResetPasswordFailure resetPasswordFailure = new ResetPasswordFailure(this.activity, this.exception, continuation);
        return resetPasswordFailure;
    }

    @Override
    public final Object p(Object obj) {
        Object suspended = g4.a_2.COROUTINE_SUSPENDED;
        R0.f_2.C(obj);
        // Progress is hidden and the button re-enabled before the toast, so the form is never left
        // locked after an error.
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.resetButton.setEnabled(true);
        Toast.makeText(this.activity, "Error: " + this.exception.getMessage(), Toast.LENGTH_LONG).show();
        return b4.m_2.a;
    }
}
