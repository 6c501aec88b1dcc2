package app.account;

import app.wallet.AccountViewModel;

/** Continuation state for AccountViewModel.startWithdrawal. */
public final class AccountSuspendContinuation extends h4.c_2 {
    public Object result;
    public int label;
    public final AccountViewModel owner;

    public AccountSuspendContinuation(AccountViewModel accountViewModel, h4.c_2 continuation) {
        super(continuation);
        this.owner = accountViewModel;
    }

    /**
     * Keeps the resumed value and sets label's top bit, then re-enters startWithdrawal with this
     * object as the continuation.
     */
    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.startWithdrawal(this.owner, this);
    }
}
