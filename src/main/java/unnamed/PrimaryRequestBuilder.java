/*
 * Builder that collects a timestamp and a name and builds a request component from them, together
 * with the client and service components given at construction.
 */
package unnamed;

final class PrimaryRequestBuilder implements RequestComponentBuilder {
    private final ClientComponent clientFactory;
    private String name;
    private final ServiceComponent serviceFactory;
    /**
     * Boxed so that null means not yet set, which build checks before creating the component.
     */
    private Long timestamp;

    PrimaryRequestBuilder(ClientComponent clientFactory, ServiceComponent serviceFactory, BuilderToken token) {
        this.clientFactory = clientFactory;
        this.serviceFactory = serviceFactory;
    }

    @Override
    public final RequestComponent build() {
        BuilderChecks.requireSet(this.timestamp, Long.class);
        BuilderChecks.requireSet(this.name, String.class);
        return new RequestComponentImpl(this.clientFactory, this.serviceFactory, this.timestamp, this.name, null);
    }

    @Override
    public final RequestComponentBuilder setTimestamp(long j) {
        this.timestamp = Long.valueOf(j);
        return this;
    }

    @Override
    public final RequestComponentBuilder setName(String str) {
        // getClass() is called only to fail fast with a NullPointerException on a null name.
        str.getClass();
        this.name = str;
        return this;
    }
}
