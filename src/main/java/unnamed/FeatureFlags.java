package unnamed;

/**
 * Has no fields, so all instances behave alike whatever flag is passed.
 */
public final class FeatureFlags {

    public FeatureFlags(boolean enabled) {
    }

}
