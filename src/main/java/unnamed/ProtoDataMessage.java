/*
 * Message type built on ProtoMessage whose dynamicMethod answers base-class requests by integer
 * code. It returns an initialization flag, a message-info schema, a new instance, a new builder or
 * the shared default instance.
 */
package unnamed;

public final class ProtoDataMessage extends ProtoMessage implements ProtoMessageOrBuilder {
    static final ProtoDataMessage DEFAULT_INSTANCE;

    private UnknownFieldSet unknownFields = ProtoMessage.emptyUnknownFields();
    private int bitField0_;
    private int flags_;
    private int version_;
    private ProtoFieldType listA_;
    private ProtoFieldType listB_;
    private ProtoFieldType listC_;

    private ProtoDataMessage() {}

    @Override
    protected final Object dynamicMethod(int method, Object argument, Object extraArgument) {
        // Codes 1 and 3 to 6 are handled; any other code returns null.
        switch (method)
        {
            case 1:
                // Returns 1 regardless of the instance's contents.
                return (byte) 1;
            case 3:
                Object[] objects =
                        new Object[] {
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                ProtoFieldType.class,
                                ""
                        };
                // The schema pairs the default instance with a descriptor string and an object
                // array that includes ProtoFieldType.class.
                return newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            case 4:
                {
                    return
                            new ProtoDataMessage();
                }
            case 5:
                {
                    return
                            new ProtoDataMessageBuilder(null);
                }
            case 6:
                {
                    return DEFAULT_INSTANCE;
                }
        }
        return null;
    }

    static {
        // Builds the one default instance and registers it with the base class, so lookups by
        // class find it.
        ProtoDataMessage instance = new ProtoDataMessage();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefaultInstance(ProtoDataMessage.class, instance);
    }
}
