/*
 * Wraps an event payload. Equality and hashing combine the payload with a term built only from the
 * fixed default priority, which never reads either instance.
 */
package app.model;

import app.payload.EventPayload;

public final class Event {
    public final EventPayload payload;

    /**
     * The constructor accepts null, but equals and hashCode both dereference payload and then
     * throw.
     */
    public Event(EventPayload payload) {
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event event = (Event) o;
        return this.payload.equals(event.payload) && Priority.DEFAULT.equals(Priority.DEFAULT);
    }

    @Override
    public final int hashCode() {
        int h = (1000003 * 1000003 ^ this.payload.hashCode()) * 1000003;
        return Priority.DEFAULT.hashCode() ^ h;
    }

    @Override
    public final String toString() {
        // Only the payload varies in the output; code always prints as null and priority as the
        // default.
        return "Event{code=" + null + ", payload=" + this.payload + ", priority=" + Priority.DEFAULT + "}";
    }
}
