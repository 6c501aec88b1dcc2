/*
 * Shows a fixed long Toast on the activity of the AccountViewModel it holds when run as a
 * coroutine block. invoke builds a fresh copy bound to the given continuation and runs it at once,
 * so each launch gets its own instance.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import app.wallet.AccountViewModel;

/** Coroutine block that shows a generic network-error Toast. */
public final class NetworkErrorToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountViewModel host;

    public NetworkErrorToast(AccountViewModel accountViewModel, Continuation completion) {
        super(2, completion);
        this.host = accountViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // create copies host into a new instance tied to obj2 and does not use the scope argument.
        NetworkErrorToast task = (NetworkErrorToast) create(scope, (Continuation) obj2);
        Object unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new NetworkErrorToast(this.host, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if obj carries a failed Result; otherwise the block runs to the end without
        // suspending.
        kotlin.ResultKt.throwOnFailure(obj);
        // The text is fixed and names no cause.
        Toast.makeText(this.host.activity, "❌ Network error. Please try again.", Toast.LENGTH_LONG).show();
        return kotlin.Unit.INSTANCE;
    }
}
