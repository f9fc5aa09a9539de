/*
 * Message with a config version, endpoint settings and policy settings. bitField0_ records which
 * were set: bit 1 for the version, 2 for the endpoint settings and 4 for the policy settings. A
 * registered default instance backs newBuilder, and the access$ methods are the setters builders
 * call.
 */
package unnamed;

public final class ProtoConfig extends ProtoMessage implements ProtoMessageOrBuilder {
    static final ProtoConfig DEFAULT_INSTANCE;
    int bitField0_;
    int configVersion;
    EndpointSettings endpointSettings;
    PolicySettings policySettings;

    static {
        DEFAULT_INSTANCE = new ProtoConfig();
        ProtoMessage.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    private ProtoConfig() {
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static void access$400(ProtoConfig config, EndpointSettings value) {
        // getClass throws NullPointerException on a null value before anything is stored, so the
        // message and its bits stay unchanged.
        value.getClass();
        config.endpointSettings = value;
        config.bitField0_ |= 2;
    }

    static void access$500(ProtoConfig config, PolicySettings value) {
        value.getClass();
        config.policySettings = value;
        config.bitField0_ |= 4;
    }

    static void access$600(ProtoConfig config, int value) {
        config.configVersion = value;
        // Bits accumulate. For example, setting endpoint settings and then the version gives 2 | 1
        // = 3.
        config.bitField0_ = 1 | config.bitField0_;
    }

    @Override
    protected final Object dynamicMethod(int num, Object obj, Object obj2) {
        // After subtracting 1, request 0 returns the byte 1 and 2 the message info, whose objects
        // include ConfigVersionVerifier.VERIFIER. Request 3 returns a new empty message, 4 a new
        // builder and 5 the shared default; anything else returns null.
        switch (num - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ConfigVersionVerifier.VERIFIER, "", ""};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE,
                        "", objects);
            case 3:
                return new ProtoConfig();
            case 4:
                return new ProtoConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
