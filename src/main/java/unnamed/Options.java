/*
 * Holds one SettingsValue, set through Builder and encoded to bytes by ProtoEncoder.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Options {

    /**
     * Built from a builder with nothing set, so its settings field is null.
     */
    @NonNull
    private static final Options DEFAULT_INSTANCE = newBuilder().build();

    @NonNull
    private final SettingsValue settings;

    Options(@NonNull SettingsValue settings) {
        this.settings = settings;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    @NonNull
    public SettingsValue getSettings() {
        return settings;
    }

    @NonNull
    public byte[] toByteArray() {
        return ProtoEncoder.encode(this);
    }

    public static final class Builder {
        @Nullable
        private SettingsValue settings = null;

        Builder() {}

        @NonNull
        public Options build() {
            // Each call creates a new Options from the settings held at that moment. Later
            // setSettings calls on the builder don't change Options already built.
            return new Options(settings);
        }

        @NonNull
        public Builder setSettings(@NonNull SettingsValue settings) {
            this.settings = settings;
            return this;
        }
    }
}
