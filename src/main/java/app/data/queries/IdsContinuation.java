/*
 * Saves the suspended state of IdsProcessor.process, with an int array slot; each resume stores
 * the result, sets the sign bit of resultFlags and then calls process with null and this
 * continuation.
 */
package app.data.queries;

import handlers.IdsProcessor;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IdsContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;
    public final IdsProcessor source;
    public int[] ids;

    public IdsContinuation(IdsProcessor processor, Continuation completion) {
        super(completion);
        source = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resultFlags |= Integer.MIN_VALUE;
        return source.process(null, this);
    }
}
