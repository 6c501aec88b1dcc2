/*
 * Coroutine body that restores the reset-password screen after a failed attempt: it hides
 * progressBar, enables resetButton again and shows the exception message in a long Toast. create
 * copies the activity and exception into a fresh instance and ignores its first argument.
 */
package app.ui3;

import android.view.View;
import android.widget.Toast;

import com.mimeno.ResetPasswordActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetPasswordFailure extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResetPasswordActivity activity;
    public final Exception exception;

    public ResetPasswordFailure(ResetPasswordActivity activity, Exception exception, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ResetPasswordFailure resetPasswordFailure = (ResetPasswordFailure) create(p1, (Continuation) p2);
        Object unit = kotlin.Unit.INSTANCE;
        resetPasswordFailure.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetPasswordFailure resetPasswordFailure = new ResetPasswordFailure(this.activity, this.exception, continuation);
        return resetPasswordFailure;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // These calls touch views and show a Toast, so the coroutine has to run on Android's main
        // thread.
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.resetButton.setEnabled(true);
        // A null message is concatenated as text, which gives the toast Error: null.
        Toast.makeText(this.activity, "Error: " + this.exception.getMessage(), Toast.LENGTH_LONG).show();
        return kotlin.Unit.INSTANCE;
    }
}
