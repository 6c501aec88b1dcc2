/*
 * Saved state for a suspended SharedSource.collect call, holding the emitter, the subscriber slot,
 * a background job and an extra argument between suspensions.
 */
package flows;

import app.coroutines.BackgroundJob;

import continuations.ContinuationBase;

import markers.SuspendState;

import kotlin.coroutines.Continuation;

public final class SharingContinuation extends ContinuationBase {
    public SharedSource state;
    public Emitter emitter;
    public SubscriberSlot slot;
    public BackgroundJob job;
    public Object arg;
    public Object value;
    public int label;
    public final SharedSource owner;

    public SharingContinuation(SharedSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        // Unlike the other resume methods in this package, this one discards the result of collect
        // and always returns the suspension marker, so a caller never gets a value directly from
        // resume.
        return SuspendState.COROUTINE_SUSPENDED;
    }
}
