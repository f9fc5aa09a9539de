/*
 * Async transform that maps a config entry to an already-completed future of a mapped result; a
 * null entry maps to a null value with code -1.
 */
package unnamed;

public final class ConfigToResultMapper implements AsyncTransform {
    public static final ConfigToResultMapper INSTANCE = new ConfigToResultMapper();

    private ConfigToResultMapper() {
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        ConfigEntry entry = (ConfigEntry) obj;
        return entry == null ? FutureOps.immediateFuture(new MappedResult(null, -1)) : FutureOps.immediateFuture(new MappedResult(entry.getValue(), entry.getCode()));
    }
}
