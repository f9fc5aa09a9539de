/*
 * Holder for six components copied out of a ServiceComponentBuilder when it is constructed. Each
 * getter returns the reference taken then.
 */
package unnamed;

public final class ServiceComponent {
    private final PrimaryComponent primary;
    private final SecondaryComponent secondary;
    private final TertiaryComponent tertiary;
    private final QuaternaryComponent quaternary;
    private final QuinaryComponent quinary;
    private final AuxiliaryComponent auxiliary;

    /**
     * Each value is read from the builder once, here, so later changes to the builder don't reach
     * an existing ServiceComponent.
     */
    ServiceComponent(ServiceComponentBuilder builder, ComponentMarker marker) {
        this.primary = ServiceComponentBuilder.getPrimary(builder);
        this.secondary = ServiceComponentBuilder.getSecondary(builder);
        this.tertiary = ServiceComponentBuilder.getTertiary(builder);
        this.quaternary = ServiceComponentBuilder.getQuaternary(builder);
        this.quinary = ServiceComponentBuilder.getQuinary(builder);
        this.auxiliary = ServiceComponentBuilder.getAuxiliary(builder);
    }

    public final AuxiliaryComponent getAuxiliary() {
        return auxiliary;
    }

    public final TertiaryComponent getTertiary() {
        return tertiary;
    }

    public final SecondaryComponent getSecondary() {
        return secondary;
    }

    public final QuaternaryComponent getQuaternary() {
        return quaternary;
    }

    public final QuinaryComponent getQuinary() {
        return quinary;
    }

    public final PrimaryComponent getPrimary() {
        return primary;
    }
}
