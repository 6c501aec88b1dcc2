/*
 * Saved state for a suspended RefEmitter.emit call: resume stores the value, sets the top bit of
 * label and calls emit again with null and this continuation.
 */
package flows;

import continuations.ContinuationBase;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationBase {
    public Object value;
    public int label;
    public final RefEmitter owner;

    public EmitContinuation(RefEmitter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
