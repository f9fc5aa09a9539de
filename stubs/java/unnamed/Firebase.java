// Stands in for internals of Firebase (components: ComponentFactory, ComponentContainer; Messaging's client event and proto encoder; datatransport's Event and Priority).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Set;

interface InstanceFactory {
    Object create(DependencyContainer container);
}

interface DependencyContainer {
    Object get(Class type);
    Set setOf(Class type);
}

final class RequiredComponent {}

final class ProvidedComponent {
    ProvidedComponent(RequiredComponent required) {}
}

/** The library versions registered with Firebase. */
final class VersionRegistry {
    interface Entry {
    }

    VersionRegistry(Set entries) {}
}

final class SettingsValue {}

/** Encodes the messaging client event as protobuf: field 1 holds the event, which has no fields set here. */
final class ProtoEncoder {
    private ProtoEncoder() {}

    static byte[] encode(Object message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (message instanceof Options && ((Options) message).getSettings() != null) {
            byte[] settings = encode(((Options) message).getSettings());
            out.write(0x0A);
            out.write(settings.length);
            out.write(settings, 0, settings.length);
        }
        return out.toByteArray();
    }
}

abstract class TransportEvent {
    abstract Integer getCode();
    abstract Object getPayload();
    abstract EventPriority getPriority();
}

enum EventPriority { DEFAULT, VERY_LOW, HIGHEST }
