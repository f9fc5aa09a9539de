// Stands in for Dagger's runtime (Provider and Factory, DoubleCheck, MapProviderFactory, SetFactory, checkBuilderRequirement).
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Provider.get, which the callers also reach as create(). */
interface ValueProvider {
    Object get();
    default Object create() { return get(); }
}

/** Factory: implementers give create(). */
interface ValueFactory extends ValueProvider {
    Object create();
    default Object get() { return create(); }
}

interface Supplier {
    Object get();
}

interface SetProvider {
    Set provideSet();
}

interface SetValueProvider extends ValueProvider {
    Set get();
}

/** Calls its source once and keeps the value (DoubleCheck). */
final class SingletonProvider implements ValueProvider {
    private final ValueProvider source;
    private volatile boolean done;
    private Object value;

    private SingletonProvider(ValueProvider source) { this.source = source; }

    static ValueProvider wrap(ValueProvider source) {
        return source instanceof SingletonProvider ? source : new SingletonProvider(source);
    }

    public Object get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    // DoubleCheck would throw if a reentrant call returned a different instance,
                    // and would drop its source after the one call. This stub does neither.
                    value = source.get();
                    done = true;
                }
            }
        }
        return value;
    }
}

final class ProviderMap {
    private ProviderMap() {}

    static ProviderMapBuilder builder(int size) { return new ProviderMapBuilder(size); }
}

final class ProviderMapBuilder {
    private final Map<Object, ValueProvider> map;

    ProviderMapBuilder(int size) { map = new LinkedHashMap<>(size); }
    ProviderMapBuilder put(Object key, ValueProvider provider) { map.put(key, provider); return this; }

    ValueProvider build() {
        Map<Object, ValueProvider> providers = Collections.unmodifiableMap(new LinkedHashMap<>(map));
        return () -> providers;
    }
}

final class ProviderSet {
    private ProviderSet() {}

    static ProviderSetBuilder builder(int individual, int collections) { return new ProviderSetBuilder(individual + collections); }
}

final class ProviderSetBuilder {
    private final List<ValueProvider> providers;

    ProviderSetBuilder(int size) { providers = new ArrayList<>(size); }
    ProviderSetBuilder add(ValueProvider provider) { providers.add(provider); return this; }

    ValueProvider build() {
        List<ValueProvider> list = new ArrayList<>(providers);
        return (SetValueProvider) () -> {
            Set values = new LinkedHashSet();
            // Null values go into the set as they come. Dagger's SetFactory rejects a null element
            // with an exception.
            for (ValueProvider provider : list) values.add(provider.get());
            return Collections.unmodifiableSet(values);
        };
    }
}

final class BuilderChecks {
    private BuilderChecks() {}

    static void requireSet(Object value, Class type) {
        if (value == null) throw new IllegalStateException(type.getCanonicalName() + " must be set");
    }
}
