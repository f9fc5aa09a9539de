package unnamed;

public final class CapabilityRequest extends LiteBuilder implements LiteMessageOrBuilder {

    CapabilityRequest(BuilderTag tag) {
        super(CapabilityMessage.DEFAULT_INSTANCE);
    }
}
