package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Module resolution utilities.
 */
public abstract class ModuleResolutionKt {
    private static final CapabilityKey anchorProviderName = new CapabilityKey("ResolutionAnchorProvider");

    /**
     * Checks the resolution anchor for a module.
     *
     * @param module the module to check the resolution anchor for.
     * @return always null.
     */
    public static final ModuleNode checkResolutionAnchor(ModuleNode module) {
        // module must be non-null. The anchor capability is checked, and null is always returned.
        Intrinsics.checkNotNullParameter(module, "<this>");
        AnchorChecks.check(module.getCapability(anchorProviderName));
        return null;
    }

}
