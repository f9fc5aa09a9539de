/*
 * Builder for NamedPayloadMessage, starting from its default instance. Each setter calls
 * copyOnWrite and then writes the name or payload through the message's access$ methods. Setters
 * return the builder so calls can be chained.
 */
package unnamed;

public final class StringProtoBuilder extends MessageBuilder implements ProtoMessageOrBuilder {
    StringProtoBuilder(PayloadMarker marker) {
        super(NamedPayloadMessage.DEFAULT_INSTANCE);
    }

    public final StringProtoBuilder setName(String value) {
        copyOnWrite();
        NamedPayloadMessage.access$400((NamedPayloadMessage) instance, value);
        return this;
    }

    public final StringProtoBuilder setPayload(PayloadValue value) {
        copyOnWrite();
        NamedPayloadMessage.access$500((NamedPayloadMessage) instance, value);
        return this;
    }

}
