// Stands in for internals of Tink (Parameters, AES-GCM variant, the serialization registry and its entries, ASCII bytes).
package unnamed;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

abstract class KeyParameters {
    public abstract boolean hasIdRequirement();
}

enum AesGcmVariant { TINK, CRUNCHY, NO_PREFIX }

final class ParametersMarker {}

final class AsciiBytes {
    private AsciiBytes() {}

    static ByteSequence fromPrintableAscii(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < bytes.length; i++) {
            char c = text.charAt(i);
            if (c < '!' || c > '~') throw new IllegalArgumentException("Not a printable ASCII character: " + c);
            bytes[i] = (byte) c;
        }
        return new ByteSequence(bytes);
    }
}

final class SivParameters {}
final class SivKey {}
final class ParametersProto {}
final class KeyProto {}

enum SivParamsSerializeFunction { INSTANCE }
enum SivParamsParseFunction { INSTANCE }
enum SivKeySerializeFunction { INSTANCE }
enum SivKeyParseFunction { INSTANCE }

/** One registration: the function and what it maps between. */
abstract class SerializationEntry {
    final Object function;
    final Object from;
    final Object to;

    SerializationEntry(Object function, Object from, Object to) {
        this.function = function;
        this.from = from;
        this.to = to;
    }
}

final class ParamsSerializerEntry extends SerializationEntry {
    private ParamsSerializerEntry(Object f, Object a, Object b) { super(f, a, b); }

    static ParamsSerializerEntry create(Object function, Class parameters, Class serialization) { return new ParamsSerializerEntry(function, parameters, serialization); }
}

final class KeySerializerEntry extends SerializationEntry {
    private KeySerializerEntry(Object f, Object a, Object b) { super(f, a, b); }

    static KeySerializerEntry create(Object function, Class key, Class serialization) { return new KeySerializerEntry(function, key, serialization); }
}

final class ParamsParserEntry extends SerializationEntry {
    private ParamsParserEntry(Object f, Object a, Object b) { super(f, a, b); }

    static ParamsParserEntry create(Object function, ByteSequence typeUrl, Class serialization) { return new ParamsParserEntry(function, typeUrl, serialization); }
}

final class KeyParserEntry extends SerializationEntry {
    private KeyParserEntry(Object f, Object a, Object b) { super(f, a, b); }

    static KeyParserEntry create(Object function, ByteSequence typeUrl, Class serialization) { return new KeyParserEntry(function, typeUrl, serialization); }
}

final class SerializationRegistry {
    final List<SerializationEntry> entries = new ArrayList<>();

    /**
     * These methods append every entry, duplicates included, and never throw, whereas Tink's
     * registry throws GeneralSecurityException when a different function is already registered for
     * the same classes or type URL.
     */
    void registerParametersSerializer(ParamsSerializerEntry entry) throws GeneralSecurityException { entries.add(entry); }
    void registerParametersParser(ParamsParserEntry entry) throws GeneralSecurityException { entries.add(entry); }
    void registerKeySerializer(KeySerializerEntry entry) throws GeneralSecurityException { entries.add(entry); }
    void registerKeyParser(KeyParserEntry entry) throws GeneralSecurityException { entries.add(entry); }
}
