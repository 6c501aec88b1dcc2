/*
 * Saved state for a suspended ProducerFlow.collectTo call that keeps its ProducerHandle: resume
 * stores the result, sets the top bit of label and calls collectTo again with null and this
 * continuation.
 */
package flows;

import channels.ProducerHandle;

import continuations.ContinuationBase;

public final class OwnerContinuation extends ContinuationBase {
    public ProducerHandle producer;
    public Object result;
    public int label;
    public final ProducerFlow owner;

    public OwnerContinuation(ProducerFlow owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectTo(null, this);
    }
}
