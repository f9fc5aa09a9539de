package unnamed;

public final class RequestConfigBuilder extends ProtoBuilder implements ProtoMessageOrBuilder {

    RequestConfigBuilder(BuilderToken token) {
        super(RequestSettings.DEFAULT_INSTANCE);
    }
}
