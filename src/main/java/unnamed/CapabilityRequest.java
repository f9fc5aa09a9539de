/*
 * Builder for CapabilityMessage that starts from that message's shared default instance and
 * ignores the tag.
 */
package unnamed;

public final class CapabilityRequest extends MessageBuilder implements ProtoMessageOrBuilder {

    CapabilityRequest(BuilderTag tag) {
        super(CapabilityMessage.DEFAULT_INSTANCE);
    }
}
