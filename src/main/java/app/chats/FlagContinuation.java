/*
 * Saved state for a suspended UserRepository.fetchFlag call: resume stores the delivered value,
 * sets the top bit of label and calls fetchFlag again with placeholder arguments and this object
 * as its continuation.
 */
package app.chats;

import accounts.UserRepository;

import continuations.ContinuationBase;

public final class FlagContinuation extends ContinuationBase {
    public String value;
    public boolean flag;
    public Object result;
    public int label;
    public final UserRepository repo;

    public FlagContinuation(UserRepository repo, ContinuationBase completion) {
        super(completion);
        this.repo = repo;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.fetchFlag(null, false, this);
    }
}
