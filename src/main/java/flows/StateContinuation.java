/*
 * Saved state for a suspended StateSource.collect call that keeps its Slot: resume stores the
 * result, sets the top bit of label and calls collect again with a null first argument and this
 * continuation.
 */
package flows;

import continuations.ContinuationBase;

import flowinternal.Slot;

import kotlin.coroutines.Continuation;

public final class StateContinuation extends ContinuationBase {
    public Slot slot;
    public Object result;
    public int label;
    public final StateSource owner;

    public StateContinuation(StateSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
