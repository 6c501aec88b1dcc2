/*
 * Contract for a sink that receives one value per emit call, along with the caller's continuation.
 */
package flows;

import kotlin.coroutines.Continuation;

public interface Emitter {
    Object emit(Object value, Continuation completion);
}
