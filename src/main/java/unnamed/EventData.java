/*
 * An immutable event value holding an optional integer code, a required payload and a required
 * priority. It has value-based equality and hashing.
 */
package unnamed;

final class EventData extends TransportEvent {

    private final Integer code;
    private final Object payload;
    private final EventPriority priority;

    EventData(Integer code, Object payload, EventPriority priority) {
        this.code = code;
        // The payload and the priority are rejected when null, so equals and hashCode can
        // dereference them freely. The code alone may be null.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final Object getPayload() {
        return this.payload;
    }

    @Override
    public final EventPriority getPriority() {
        return this.priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any TransportEvent through its getters, not only against EventData, so
        // instances of other subclasses with the same three values count as equal.
        if (obj instanceof TransportEvent) {
            TransportEvent other = (TransportEvent) obj;
            Integer code = this.code;
            if (code != null ? code.equals(other.getCode()) : other.getCode() == null) {
                if (this.payload.equals(other.getPayload()) && this.priority.equals(other.getPriority())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Integer code = this.code;
        // Each field is XOR-mixed into the running hash with a multiply by 1000003 between fields.
        // A null code contributes 0, so the first step is 0 ^ 1000003.
        return (((((code == null ? 0 : code.hashCode()) ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
