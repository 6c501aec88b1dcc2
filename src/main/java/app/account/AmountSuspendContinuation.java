/*
 * Holds the state that showWithdrawDialog on AccountViewModel keeps across a suspension: the
 * amount and callback, the result and the resume label.
 */
package app.account;

import app.ui3.AccountLoadCallback;
import app.wallet.AccountViewModel;

/** Continuation state for AccountViewModel.showWithdrawDialog. */
public final class AmountSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public float amount;
    public AccountLoadCallback account;
    public Object result;
    public int label;
    public final AccountViewModel owner;

    public AmountSuspendContinuation(AccountViewModel accountViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes 0 and null for the amount and callback, so only this object carries the saved
        // values back into the call.
        return AccountViewModel.showWithdrawDialog(this.owner, 0.0f, null, this);
    }
}
