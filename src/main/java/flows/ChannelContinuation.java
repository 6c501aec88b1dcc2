/*
 * Saved state for a suspended BufferedEmitter.emit call that keeps a buffer and a downstream
 * emitter: resume stores the delivered value, sets the top bit of label and calls emit again with
 * a null value and this continuation.
 */
package flows;

import continuations.ContinuationBase;

import kotlin.coroutines.Continuation;

public final class ChannelContinuation extends ContinuationBase {
    public Object value;
    public int label;
    public Object buffer;
    public Emitter emitter;
    public final BufferedEmitter owner;

    public ChannelContinuation(BufferedEmitter owner, Continuation completion) {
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
