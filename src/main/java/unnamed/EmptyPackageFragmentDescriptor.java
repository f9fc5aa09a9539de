/*
 * A package fragment for a module and a qualified name that always reports the EMPTY scope kind.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Empty package fragment descriptor.
 */
public final class EmptyPackageFragmentDescriptor extends PackageFragmentBase {
    public EmptyPackageFragmentDescriptor(ModuleNode module, QualifiedName fqName) {
        super(module, fqName);
        // These null checks run only after the superclass constructor has already received both
        // arguments.
        Intrinsics.checkNotNullParameter(module, "module");
        Intrinsics.checkNotNullParameter(fqName, "fqName");
    }

    @Override
    public ScopeSet.Kind getKind() {
        return ScopeSet.Kind.EMPTY;
    }

}
