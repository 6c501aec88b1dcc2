/*
 * Shows a long toast in the holder's activity saying a send-money attempt failed, with the
 * exception's message appended. invoke builds a copy through create and runs the body at once; the
 * body has no suspension point.
 */
package app.account;

import android.content.Context;
import android.widget.Toast;


import helpers.ActivityHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SendMoneyFailureCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityHolder activityHolder;
    public final Exception error;

    public SendMoneyFailureCoroutine(ActivityHolder activityHolder, Exception error, Continuation continuation) {
        super(2, continuation);
        this.activityHolder = activityHolder;
        this.error = error;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendMoneyFailureCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendMoneyFailureCoroutine(this.activityHolder, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before anything is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = this.activityHolder.activity;
        // getMessage can be null, and string concatenation then gives "Failed to send money:
        // null".
        String message = this.error.getMessage();
        Toast.makeText(context, "Failed to send money: " + message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
