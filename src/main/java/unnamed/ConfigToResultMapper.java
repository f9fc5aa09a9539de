package unnamed;

public final class ConfigToResultMapper implements AsyncMapper {
    public static final ConfigToResultMapper INSTANCE = new ConfigToResultMapper();

    private ConfigToResultMapper() {
    }

    @Override
    public final ResultFuture apply(Object obj) {
        ConfigEntry entry = (ConfigEntry) obj;
        return entry == null ? ResultFutures.immediate(new MappedResult(null, -1)) : ResultFutures.immediate(new MappedResult(entry.getValue(), entry.getCode()));
    }
}
