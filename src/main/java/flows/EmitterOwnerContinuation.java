/*
 * Saved state for a suspended RefEmitter.emit call that also keeps a RefEmitter collector: resume
 * stores the result, sets the top bit of label and calls the owner's emit again with null and this
 * continuation.
 */
package flows;

import continuations.ContinuationBase;

import kotlin.coroutines.Continuation;

public final class EmitterOwnerContinuation extends ContinuationBase {
    public RefEmitter collector;
    public Object result;
    public int label;
    public final RefEmitter owner;

    public EmitterOwnerContinuation(RefEmitter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
