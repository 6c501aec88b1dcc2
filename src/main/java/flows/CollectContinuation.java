/*
 * Saved state for a suspended FlowOps.collectFirst call, with its ObjectRef: resume stores the
 * result, sets the top bit of label and calls collectFirst again with null arguments and this
 * continuation.
 */
package flows;

import continuations.ContinuationBase;

import runtime.ObjectRef;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ContinuationBase {
    public ObjectRef ref;
    public Object result;
    public int label;

    public CollectContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowOps.collectFirst(null, null, this);
    }
}
