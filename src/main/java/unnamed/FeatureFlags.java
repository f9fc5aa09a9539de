package unnamed;

/**
 * A flag with the value it was made with.
 */
public final class FeatureFlags {
    public static final FeatureFlags logging = new FeatureFlags(false);

    private final boolean enabled;

    public FeatureFlags(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getValue() {
        return enabled;
    }
}
