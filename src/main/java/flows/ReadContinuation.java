/*
 * Saved state for a suspended FlowOps.readSingle call, with its ObjectRef and ValueCollector:
 * resume stores the result, sets the top bit of label and calls readSingle again with null and
 * this continuation.
 */
package flows;

import continuations.ContinuationBase;

import runtime.ObjectRef;

import kotlin.coroutines.Continuation;

public final class ReadContinuation extends ContinuationBase {
    public ObjectRef ref;
    public ValueCollector source;
    public Object result;
    public int label;

    public ReadContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowOps.readSingle(null, this);
    }
}
