// Stands in for protobuf-lite messages generated inside Google Play services (the messages, builders and enums the message fragments name).
package unnamed;

final class EndpointMarker {
}

final class EndpointValue {
}

final class EndpointMessage extends ProtoMessage {
    static final EndpointMessage DEFAULT_INSTANCE = new EndpointMessage();
    int bitField0_;
    int version;
    EndpointValue endpoint;

    static void access$400(EndpointMessage message, EndpointValue value) {
        value.getClass();
        message.endpoint = value;
        message.bitField0_ |= 1;
    }

    @Override
    protected Object dynamicMethod(int op, Object arg, Object arg2) {
        // Any operation other than these three gives null in this stub, whereas a generated
        // protobuf-lite message answers every operation; for example, it returns a parser and its
        // message info.
        return op == 4 ? new EndpointMessage() : op == 5 ? new ProtoBuilder(null) : op == 6 ? DEFAULT_INSTANCE : null;
    }
}

final class PayloadMarker {
}

final class PayloadValue {
}

final class NamedPayloadMessage extends ProtoMessage {
    static final NamedPayloadMessage DEFAULT_INSTANCE = new NamedPayloadMessage();
    int bitField0_;
    String name = "";
    PayloadValue payload;

    static void access$400(NamedPayloadMessage message, String value) {
        value.getClass();
        message.bitField0_ |= 1;
        message.name = value;
    }

    static void access$500(NamedPayloadMessage message, PayloadValue value) {
        value.getClass();
        message.payload = value;
        message.bitField0_ |= 2;
    }

    @Override
    protected Object dynamicMethod(int op, Object arg, Object arg2) {
        return op == 4 ? new NamedPayloadMessage() : op == 5 ? new StringProtoBuilder(null) : op == 6 ? DEFAULT_INSTANCE : null;
    }
}

final class BuilderTag {
}

final class CapabilityMessage extends ProtoMessage {
    static final CapabilityMessage DEFAULT_INSTANCE = new CapabilityMessage();

    @Override
    protected Object dynamicMethod(int op, Object arg, Object arg2) {
        return op == 4 ? new CapabilityMessage() : op == 5 ? new CapabilityRequest(null) : op == 6 ? DEFAULT_INSTANCE : null;
    }
}

final class EmptyTaskMarker {
}

final class EmptyTask extends ProtoMessage {
    static final EmptyTask DEFAULT_INSTANCE = new EmptyTask();

    @Override
    protected Object dynamicMethod(int op, Object arg, Object arg2) {
        return op == 4 ? new EmptyTask() : op == 5 ? new EmptyTaskHolder(null) : op == 6 ? DEFAULT_INSTANCE : null;
    }
}

final class BytesMessageBuilder extends MessageBuilder {
    BytesMessageBuilder(Object marker) { super(BytesMessage.DEFAULT_INSTANCE); }
}

final class ProtoConfigBuilder extends MessageBuilder {
    ProtoConfigBuilder(Object marker) { super(ProtoConfig.DEFAULT_INSTANCE); }
}

final class ProtoLiteMessageBuilder extends MessageBuilder {
    ProtoLiteMessageBuilder(Object marker) { super(ProtoLiteMessage.DEFAULT_INSTANCE); }
}

final class ProtoDataMessageBuilder extends MessageBuilder {
    ProtoDataMessageBuilder(Object marker) { super(ProtoDataMessage.DEFAULT_INSTANCE); }
}

final class EndpointSettings {
}

final class PolicySettings {
}

final class ConfigVersionVerifier {
    static final ConfigVersionVerifier VERIFIER = new ConfigVersionVerifier();
}

final class ProtoFieldType {
}

final class RequestOption extends ProtoMessage {
    private static final RequestOption DEFAULT_INSTANCE = new RequestOption();

    static RequestOption getDefaultInstance() { return DEFAULT_INSTANCE; }

    @Override
    protected Object dynamicMethod(int op, Object arg, Object arg2) {
        return op == 4 ? new RequestOption() : op == 6 ? DEFAULT_INSTANCE : null;
    }
}

enum RequestStatus {
    UNSPECIFIED(0), ENABLED(1), DISABLED(2), UNRECOGNIZED(-1);

    private final int number;

    RequestStatus(int number) { this.number = number; }

    int getNumber() {
        if (this == UNRECOGNIZED) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return number;
    }

    static RequestStatus forNumber(int number) {
        for (RequestStatus status : values()) if (status != UNRECOGNIZED && status.number == number) return status;
        return null;
    }
}

final class RequestKind {
    private RequestKind() {}

    /** The inverse of RequestConfig.getKindValue: kinds 2..5 are stored as 0..3; 1 is unrecognized. */
    static int toNumber(int kind) {
        if (kind == 1) throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        return kind - 2;
    }
}

final class BuilderToken {
}
