/*
 * Saved state for a suspended FlowOps.emitAllFrom call that keeps the emitter, channel source,
 * cursor and a flag across suspensions: resume stores the result, sets the top bit of label and
 * calls emitAllFrom again with null, null, false and this continuation.
 */
package flows;

import channels.ChannelCursor;
import channels.ChannelSource;

import continuations.ContinuationBase;

import kotlin.coroutines.Continuation;

public final class EmitterContinuation extends ContinuationBase {
    public Emitter emitter;
    public ChannelSource flow;
    public ChannelCursor cursor;
    public boolean scope;
    public Object result;
    public int label;

    public EmitterContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowOps.emitAllFrom(null, null, false, this);
    }
}
