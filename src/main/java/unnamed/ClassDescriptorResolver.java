package unnamed;

public final class ClassDescriptorResolver implements ClassDataLookup {
    private final ClassFinder kotlinClassFinder;
    private final DescriptorResolver deserializedDescriptorResolver;

    public ClassDescriptorResolver(ClassFinder kotlinClassFinder, DescriptorResolver deserializedDescriptorResolver) {
        NullChecks.checkParameter(kotlinClassFinder, "kotlinClassFinder");
        NullChecks.checkParameter(deserializedDescriptorResolver, "deserializedDescriptorResolver");
        this.kotlinClassFinder = kotlinClassFinder;
        this.deserializedDescriptorResolver = deserializedDescriptorResolver;
    }

    @Override
    public FoundClassData find(ClassRef classId) {
        NullChecks.checkParameter(classId, "classId");
        BinaryClass kotlinClass = ClassFinders.findClass(kotlinClassFinder, classId, MetadataVersions.forConfiguration(deserializedDescriptorResolver.getComponents().getConfiguration()));
        if (kotlinClass == null) {
            return null;
        }
        // The id comparison is evaluated but its result is not enforced.
        NullChecks.areEqual(kotlinClass.getClassId(), classId);
        return deserializedDescriptorResolver.readClassData(kotlinClass);
    }
}
