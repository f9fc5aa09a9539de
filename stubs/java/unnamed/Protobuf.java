// Stands in for protobuf-lite's runtime (GeneratedMessageLite and its Builder, MessageLiteOrBuilder, ByteString, ExtensionRegistryLite, UnknownFieldSetLite, Schema's types).
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Generated messages answer one hook with the operation numbers 1 (is initialized), 3 (message
 * info), 4 (new instance), 5 (new builder) and 6 (default instance); the hook goes by three names.
 */
abstract class ProtoMessage {
    private static final Map<Class, ProtoMessage> DEFAULTS = new ConcurrentHashMap<>();

    static void registerDefaultInstance(Class type, ProtoMessage instance) { DEFAULTS.put(type, instance); }
    static void registerDefault(Class type, ProtoMessage instance) { DEFAULTS.put(type, instance); }
    static Object newMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) { return new Object[]{defaultInstance, info, objects}; }
    static UnknownFieldSet emptyUnknownFields() { return UnknownFieldSet.EMPTY; }

    /** The message info of these messages names no field, so every field read is unknown and dropped. */
    static ProtoMessage parseMessage(ProtoMessage defaultInstance, ByteSequence bytes, ExtensionLookup registry) {
        // The bytes and the registry are ignored, so malformed input never throws here, whereas
        // protobuf-lite's parseFrom throws InvalidProtocolBufferException on malformed or
        // uninitialized input.
        return (ProtoMessage) defaultInstance.operation(4);
    }

    protected Object dynamicMethod(int op, Object arg, Object arg2) { return null; }
    protected Object dispatch(int op, Object arg, Object arg2) { return null; }
    protected Object handleOperation(int op, Object arg, Object arg2) { return null; }

    final Object operation(int op) {
        Object result = dynamicMethod(op, null, null);
        if (result == null) result = dispatch(op, null, null);
        return result != null ? result : handleOperation(op, null, null);
    }

    Object createBuilder() { return operation(5); }
}

/** Builds on the shared default instance until the first write makes a copy of its own. */
abstract class MessageBuilder {
    private final ProtoMessage defaultInstance;
    protected ProtoMessage instance;

    protected MessageBuilder(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance;
    }

    protected final void copyOnWrite() {
        if (instance == defaultInstance) instance = (ProtoMessage) defaultInstance.operation(4);
    }
}

interface ProtoMessageOrBuilder {
}

final class ExtensionLookup {
}

final class UnknownFieldSet {
    static final UnknownFieldSet EMPTY = new UnknownFieldSet();
}

/** Immutable bytes (ByteString). */
final class ByteSequence {
    static final ByteSequence EMPTY = new ByteSequence(new byte[0]);
    private final byte[] bytes;

    ByteSequence(byte[] bytes) { this.bytes = bytes.clone(); }
}

interface MessageWriter {
}

interface MessageReader {
}

final class ParseState {
}

class InvalidMessageException extends IOException {
    InvalidMessageException(String message) { super(message); }
}
