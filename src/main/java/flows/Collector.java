package flows;

import suspension.Resumable;

public interface Collector {
    /**
     * May return SuspendState.COROUTINE_SUSPENDED, which callers must pass on unchanged.
     */
    Object collect(Emitter emitter, Resumable completion);
}
