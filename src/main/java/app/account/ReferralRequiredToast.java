/*
 * Shows a long Toast on the AccountViewModel's activity when run as a coroutine block. invoke
 * creates a fresh instance for the given continuation, runs its body once and returns Unit.
 */
package app.account;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import app.wallet.AccountViewModel;

/** Coroutine block that tells the user a withdrawal needs two verified referrals. */
public final class ReferralRequiredToast extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountViewModel host;

    public ReferralRequiredToast(AccountViewModel accountViewModel, Continuation completion) {
        super(2, completion);
        this.host = accountViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // create ignores the scope and copies only host into the new instance.
        ReferralRequiredToast task = (ReferralRequiredToast) create(scope, (Continuation) obj2);
        Object unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ReferralRequiredToast(this.host, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed Result in obj is rethrown here, before any UI work.
        kotlin.ResultKt.throwOnFailure(obj);
        // The figure 2 is only text here and is not checked in
        // this class.
        Toast.makeText(this.host.activity, "❌ You need at least 2 verified referrals to withdraw.", Toast.LENGTH_LONG).show();
        // Returns Unit without ever suspending.
        return kotlin.Unit.INSTANCE;
    }
}
