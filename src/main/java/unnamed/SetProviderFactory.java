/*
 * Singleton factory that builds a VersionRegistry from the set of every VersionRegistry.Entry the
 * container provides.
 */
package unnamed;

import java.util.Set;

public final class SetProviderFactory implements InstanceFactory {
    public static final SetProviderFactory INSTANCE = new SetProviderFactory();

    @Override
    public final Object create(DependencyContainer container) {
        Set set = container.setOf(VersionRegistry.Entry.class);
        return new VersionRegistry(set);
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private SetProviderFactory() {}
}
