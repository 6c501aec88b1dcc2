/*
 * Holds the saved result and resume label for startWithdrawal on AccountViewModel, and re-enters
 * that method with itself when resumed.
 */
package app.account;

import app.wallet.AccountViewModel;

/** Continuation state for AccountViewModel.startWithdrawal. */
public final class AccountSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AccountViewModel owner;

    public AccountSuspendContinuation(AccountViewModel accountViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = accountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which is the flag the Kotlin suspend-call convention uses to
        // mark a resumed call.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.startWithdrawal(this.owner, this);
    }
}
