/*
 * Disposable that cancels a scheduled task: disposing removes that task from the dispatcher's
 * Handler queue, so any pending post of it that has not yet run is dropped.
 */
package app.coroutines.handler;

import app.coroutines.Disposable;
import app.coroutines.ScheduledTask;

public final class RunnableCancelHandle implements Disposable {

    public final HandlerDispatcher host;

    public final ScheduledTask task;

    public RunnableCancelHandle(HandlerDispatcher handlerDispatcher, ScheduledTask scheduledTask) {
        this.host = handlerDispatcher;
        this.task = scheduledTask;
    }

    @Override // app.coroutines.Disposable
    public final void dispose() {
        ScheduledTask scheduledTask = this.task;
        this.host.handler.removeCallbacks(scheduledTask);
    }
}
