package flows;

import suspension.Resumable;

public interface Emitter {
    /**
     * A COROUTINE_SUSPENDED return means completion will be resumed later.
     */
    Object emit(Object value, Resumable completion);
}
