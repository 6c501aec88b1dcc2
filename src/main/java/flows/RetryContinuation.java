/*
 * Saved state for a suspended RetryingFlow.collect call that keeps the emitter, the last error and
 * a delay in milliseconds across suspensions: resume stores the value, sets the top bit of label
 * and calls collect again with null and this continuation.
 */
package flows;

import continuations.ContinuationBase;

import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationBase {
    public Object value;
    public int label;
    public RetryingFlow state;
    public Emitter emitter;
    public Throwable error;
    public long delayMillis;
    public final RetryingFlow owner;

    public RetryContinuation(RetryingFlow owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
