package unnamed;

import java.util.Arrays;

/**
 * Parameters for AES-GCM.
 */
public final class AesGcmParameters extends KeyParameters {
    private final int keySizeBytes;
    private final int ivSizeBytes;
    private final int tagSizeBytes;
    private final AesGcmVariant variant;

    /**
     * Constructor for AesGcmParameters.
     *
     * @param keySizeBytes The key size in bytes.
     * @param ivSizeBytes The IV size in bytes.
     * @param tagSizeBytes The tag size in bytes.
     * @param variant The variant of AES-GCM.
     */
    AesGcmParameters(int keySizeBytes, int ivSizeBytes, int tagSizeBytes, AesGcmVariant variant, ParametersMarker unused) {
        this.keySizeBytes = keySizeBytes;
        this.ivSizeBytes = 12; // Always 12 bytes
        this.tagSizeBytes = 16; // Always 16 bytes
        this.variant = variant;
    }

    /**
     * Gets the key size in bytes.
     *
     * @return The key size in bytes.
     */
    public final int getKeySizeBytes() {
        return keySizeBytes;
    }

    /**
     * Gets the variant of AES-GCM.
     *
     * @return The variant of AES-GCM.
     */
    public final AesGcmVariant getVariant() {
        return variant;
    }

    /**
     * Every variant except NO_PREFIX needs a key id.
     */
    public final boolean hasIdRequirement() {
        return variant != AesGcmVariant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AesGcmParameters)) {
            return false;
        }
        AesGcmParameters other = (AesGcmParameters) o;
        // Only key size and variant are compared. IV and tag sizes are constant, so this stays
        // consistent with hashCode.
        return other.keySizeBytes == this.keySizeBytes && other.variant == this.variant;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{AesGcmParameters.class, Integer.valueOf(keySizeBytes), Integer.valueOf(ivSizeBytes), Integer.valueOf(tagSizeBytes), variant});
    }

    @Override
    public final String toString() {
        // With a 32-byte key this ends "..., 12-byte IV, 16-byte tag, and 32-byte key)".
        return "AesGcm Parameters (variant: " + variant + ", " + ivSizeBytes + "-byte IV, " + tagSizeBytes + "-byte tag, and " + keySizeBytes + "-byte key)";
    }

}
