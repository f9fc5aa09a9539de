/*
 * Builder for EndpointMessage, starting from its default instance. Each setter calls copyOnWrite
 * before writing to the wrapped instance and returns the builder for chaining.
 */
package unnamed;

public final class ProtoBuilder extends MessageBuilder implements ProtoMessageOrBuilder {
    ProtoBuilder(EndpointMarker marker) {
        super(EndpointMessage.DEFAULT_INSTANCE);
    }

    public final ProtoBuilder setVersion(int value) {
        copyOnWrite();
        ((EndpointMessage) this.instance).version = value;
        return this;
    }

    public final ProtoBuilder setEndpoint(EndpointValue value) {
        copyOnWrite();
        EndpointMessage.access$400((EndpointMessage) this.instance, value);
        return this;
    }

}
