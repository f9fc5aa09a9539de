/*
 * Message with an int flags field and a ByteSequence payload, built on the ProtoMessage runtime.
 * One default instance is created and registered when the class loads. That instance is the
 * prototype for newBuilder and parseFrom, and builders store flags through access$400.
 */
package unnamed;

public final class BytesMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    static final BytesMessage DEFAULT_INSTANCE;
    int flags;
    ByteSequence payload;

    static {
        BytesMessage message = new BytesMessage();
        DEFAULT_INSTANCE = message;
        ProtoMessage.registerDefaultInstance(BytesMessage.class, message);
    }

    private BytesMessage() {
        // An unset payload reads as ByteSequence.EMPTY, not null.
        this.payload = ByteSequence.EMPTY;
    }

    public static BytesMessageBuilder newBuilder() {
        return (BytesMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static BytesMessage parseFrom(ByteSequence bytes, ExtensionLookup registry) {
        // Parsing is delegated to ProtoMessage, with the default instance as the prototype and
        // registry used for extensions.
        return (BytesMessage) ProtoMessage.parseMessage(DEFAULT_INSTANCE, bytes, registry);
    }

    static void access$400(BytesMessage message, int value) {
        message.flags = value;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final ByteSequence getPayload() {
        return this.payload;
    }

    @Override
    protected final Object dynamicMethod(int num, Object obj, Object obj2) {
        // After subtracting 1, request 0 returns the byte 1, 2 the message info, 3 a new empty
        // message, 4 a new builder and 5 the shared default. Any other value, including 1, returns
        // null.
        switch (num - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", ""};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new BytesMessage();
            case 4:
                return new BytesMessageBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
