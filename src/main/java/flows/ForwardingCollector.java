/*
 * Wraps a delegate Collector: each collect call creates a new ObjectRef that starts at the
 * NO_VALUE symbol and wraps the downstream emitter in a RefEmitter that shares this ref. The
 * delegate is then collected into that RefEmitter.
 */
package flows;

import kotlin.Unit;

import flowinternal.Symbols;

import markers.SuspendState;

import runtime.ObjectRef;

import kotlin.coroutines.Continuation;

public final class ForwardingCollector implements Collector {
    public final Collector delegate;

    public ForwardingCollector(Collector delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object collect(Emitter emitter, Continuation completion) {
        ObjectRef ref = new ObjectRef();
        ref.element = Symbols.NO_VALUE;
        RefEmitter refEmitter = new RefEmitter(this, ref, emitter);
        Object result = this.delegate.collect(refEmitter, completion);
        // A suspension marker from the delegate is passed through unchanged, and any other result
        // is replaced by Unit.
        return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
