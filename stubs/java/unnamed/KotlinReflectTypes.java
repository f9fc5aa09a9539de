// Stands in for internals of kotlin-reflect (descriptors, names, storage, class finders) that the fragments name.
package unnamed;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/** A class id: package and relative class name. */
final class ClassRef {
    final String packageName;
    final String className;

    ClassRef(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRef && ((ClassRef) other).packageName.equals(packageName) && ((ClassRef) other).className.equals(className);
    }

    @Override
    public int hashCode() { return packageName.hashCode() * 31 + className.hashCode(); }
}

interface ClassDataLookup {
    FoundClassData find(ClassRef classId);
}

final class FoundClassData {}

interface BinaryClass {
    ClassRef getClassId();
}

/** The metadata version that class files must have to be read. */
final class MetadataVersion {
    static final MetadataVersion INSTANCE = new MetadataVersion();
}

final class MetadataVersions {
    private MetadataVersions() {}

    /** The configured version, or the default one. */
    static MetadataVersion forConfiguration(ResolverConfiguration configuration) {
        MetadataVersion version = configuration.getMetadataVersion();
        return version != null ? version : MetadataVersion.INSTANCE;
    }
}

interface ResolverConfiguration {
    MetadataVersion getMetadataVersion();
}

interface ResolverComponents {
    ResolverConfiguration getConfiguration();
}

interface DescriptorResolver {
    ResolverComponents getComponents();
    FoundClassData readClassData(BinaryClass kotlinClass);
}

interface ClassFinder {
    BinaryClass findKotlinClass(ClassRef classId, MetadataVersion version);
}

final class ClassFinders {
    private ClassFinders() {}

    static BinaryClass findClass(ClassFinder finder, ClassRef classId, MetadataVersion version) { return finder.findKotlinClass(classId, version); }
}

/** A fully qualified name (FqName). */
final class QualifiedName {
    final String name;

    QualifiedName(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

final class BuiltInNames {
    static final class Annotations {
        static final QualifiedName deprecated = new QualifiedName("kotlin.Deprecated");
    }
}

interface ModuleNode {
    Object getCapability(CapabilityKey key);
}

final class CapabilityKey {
    final String name;

    CapabilityKey(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}

final class AnchorChecks {
    private AnchorChecks() {}

    static void check(Object capability) {}
}

final class ScopeSet {
    enum Kind { EMPTY }
}

abstract class PackageFragmentBase {
    PackageFragmentBase(ModuleNode module, QualifiedName fqName) {}

    public abstract ScopeSet.Kind getKind();
}

interface SourceAnnotation {}

/** Makes lazily computed values (StorageManager). */
final class StorageManager {
    /**
     * Each value made here locks on its own monitor, whereas kotlin-reflect's
     * LockBasedStorageManager guards all of its lazy values with the manager's one shared lock.
     */
    Lazy createLazyValue(Function0 computation) { return LazyKt.lazy(computation); }
}

final class ResolverContext {
    private final StorageManager storage;

    ResolverContext(StorageManager storage) { this.storage = storage; }

    StorageManager getStorage() { return storage; }
}

final class StorageValues {
    private StorageValues() {}

    static Object getValue(Lazy value, Object owner, KProperty property) { return value.getValue(); }
}

abstract class AnnotationDescriptorBase {
    AnnotationDescriptorBase(ResolverContext context, SourceAnnotation annotation, QualifiedName fqName) {}

    public abstract Map getAllValueArguments();
}

enum JavaAnnotationArguments {
    DEPRECATION("message");

    private final String messageName;

    JavaAnnotationArguments(String messageName) { this.messageName = messageName; }

    String getMessageName() { return messageName; }
}

/** A constant string argument of an annotation. */
final class StringConstant {
    final String value;

    StringConstant(String value) { this.value = value; }

    @Override
    public String toString() { return '"' + value + '"'; }
}
