/*
 * Resolves a class reference to its deserialized class data. It first looks up the binary class
 * through the class finder, using the metadata version built from the descriptor resolver's
 * configuration. It then has the descriptor resolver read the class data from that binary class.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ClassDescriptorResolver implements ClassDataLookup {
    private final ClassFinder kotlinClassFinder;
    private final DescriptorResolver deserializedDescriptorResolver;

    public ClassDescriptorResolver(ClassFinder kotlinClassFinder, DescriptorResolver deserializedDescriptorResolver) {
        Intrinsics.checkNotNullParameter(kotlinClassFinder, "kotlinClassFinder");
        Intrinsics.checkNotNullParameter(deserializedDescriptorResolver, "deserializedDescriptorResolver");
        this.kotlinClassFinder = kotlinClassFinder;
        this.deserializedDescriptorResolver = deserializedDescriptorResolver;
    }

    @Override
    public FoundClassData find(ClassRef classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        BinaryClass kotlinClass = ClassFinders.findClass(kotlinClassFinder, classId, MetadataVersions.forConfiguration(deserializedDescriptorResolver.getComponents().getConfiguration()));
        // A class the finder cannot locate yields null rather than an exception, so callers must
        // handle a null result.
        if (kotlinClass == null) {
            return null;
        }
        // The id comparison is evaluated but its result is not enforced.
        Intrinsics.areEqual(kotlinClass.getClassId(), classId);
        return deserializedDescriptorResolver.readClassData(kotlinClass);
    }
}
