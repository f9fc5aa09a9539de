/*
 * Message class with no declared fields besides its bit field and unknown fields. One default
 * instance is built and registered with the base class in the static block.
 */
package unnamed;

public final class ProtoLiteMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    static final ProtoLiteMessage DEFAULT_INSTANCE;
    // Accessed reflectively through the message info.
    private int bitField;
    private ByteSequence unknownFields = ByteSequence.EMPTY;

    static {
        ProtoLiteMessage protoLiteMessage = new ProtoLiteMessage();
        DEFAULT_INSTANCE = protoLiteMessage;
        ProtoMessage.registerDefault(ProtoLiteMessage.class, protoLiteMessage);
    }

    private ProtoLiteMessage() {
    }

    @Override
    protected final Object dispatch(int i, Object obj, Object obj2) {
        // Dispatch codes are 1-based. After subtracting one, 0 returns byte 1, 2 the message info,
        // 3 a new instance, 4 a new builder, 5 the default instance, and any other code null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ProtoLiteMessage();
            }
            if (i2 != 4) {
                if (i2 != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
            return new ProtoLiteMessageBuilder(null);
        }
        return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
    }
}
