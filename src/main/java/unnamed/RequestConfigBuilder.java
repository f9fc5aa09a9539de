/*
 * Builder for RequestConfig that starts from its shared default instance; the token is ignored.
 */
package unnamed;

public final class RequestConfigBuilder extends MessageBuilder implements ProtoMessageOrBuilder {

    RequestConfigBuilder(BuilderToken token) {
        super(RequestConfig.DEFAULT_INSTANCE);
    }
}
