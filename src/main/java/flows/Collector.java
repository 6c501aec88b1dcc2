/*
 * Contract for an object that is collected by handing it an Emitter and a continuation.
 */
package flows;

import kotlin.coroutines.Continuation;

public interface Collector {
    Object collect(Emitter emitter, Continuation completion);
}
