/*
 * Joins both contracts, so a single object can be collected from and also emitted to.
 */
package flows;

public interface CollectorEmitter extends Collector, Emitter {
}
