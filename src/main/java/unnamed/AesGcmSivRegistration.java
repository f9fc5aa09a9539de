/*
 * Registers how AES-GCM-SIV parameters and keys are turned into their proto forms and read back
 * from them. The static block builds four entries once, when the class is first used, so they
 * already exist before register can run. Serializers are keyed by the SivParameters and SivKey
 * classes. Parsers are keyed by the shared key type string.
 */
package unnamed;

import java.security.GeneralSecurityException;

abstract class AesGcmSivRegistration {
    private static final ByteSequence keyType;
    private static final ParamsSerializerEntry keyManagerEntry;
    private static final ParamsParserEntry primitiveEntry;
    private static final KeySerializerEntry keyRegistration;
    private static final KeyParserEntry primitiveRegistration;

    public static final int VERSION = 0;

    static {
        keyType = AsciiBytes.fromPrintableAscii("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        keyManagerEntry = ParamsSerializerEntry.create(SivParamsSerializeFunction.INSTANCE, SivParameters.class, ParametersProto.class);
        primitiveEntry = ParamsParserEntry.create(SivParamsParseFunction.INSTANCE, keyType, ParametersProto.class);
        keyRegistration = KeySerializerEntry.create(SivKeySerializeFunction.INSTANCE, SivKey.class, KeyProto.class);
        primitiveRegistration = KeyParserEntry.create(SivKeyParseFunction.INSTANCE, keyType, KeyProto.class);
    }

    /**
     * Adds all four entries to the given registry in turn, and lets any GeneralSecurityException
     * the registry raises reach the caller.
     */
    public static void register(SerializationRegistry registry) throws GeneralSecurityException {
        registry.registerParametersSerializer(keyManagerEntry);
        registry.registerParametersParser(primitiveEntry);
        registry.registerKeySerializer(keyRegistration);
        registry.registerKeyParser(primitiveRegistration);
    }
}
