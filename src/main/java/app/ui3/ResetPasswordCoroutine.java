/*
 * Applies the server's password-reset reply to the reset screen. It hides the progress bar,
 * re-enables the reset button and shows the reply's message, and on status 200 it opens login and
 * closes this screen. create copies the activity, reply and status into a fresh instance bound to
 * the given continuation, and invoke builds that instance and runs its body straight through. Each
 * view is checked first, and an unset one throws with its property name.
 */
package app.ui3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import org.json.JSONObject;

import com.mimeno.LoginActivity;
import com.mimeno.ResetPasswordActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ResetPasswordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResetPasswordActivity activity;
    public final JSONObject response;
    public final int statusCode;

    public ResetPasswordCoroutine(ResetPasswordActivity resetPasswordActivity, JSONObject response, int statusCode, Continuation continuation) {
        super(2, continuation);
        this.activity = resetPasswordActivity;
        this.response = response;
        this.statusCode = statusCode;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so invoke runs it at once and returns Unit without checking for
        // COROUTINE_SUSPENDED.
        ResetPasswordCoroutine coroutine = (ResetPasswordCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetPasswordCoroutine(this.activity, this.response, this.statusCode, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here before any view is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        ResetPasswordActivity resetPasswordActivity = this.activity;
        View view = resetPasswordActivity.progressBar;
        if (view != null) {
            // The button is re-enabled so a failed reset can be tried again.
            view.setVisibility(View.GONE);
            View resetView = resetPasswordActivity.resetButton;
            if (resetView != null) {
                resetView.setEnabled(true);
                // optString falls back to an empty string, so a reply without a message key still
                // shows a toast, just an empty one.
                Toast.makeText(resetPasswordActivity, this.response.optString("message", ""), Toast.LENGTH_LONG).show();
                // Only exactly 200 leaves the screen; 400, or even 201, keeps the user here to try
                // again.
                if (this.statusCode == 200) {
                    resetPasswordActivity.startActivity(new Intent(resetPasswordActivity, LoginActivity.class));
                    resetPasswordActivity.finish();
                }
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("resetButton");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        throw null;
    }
}
