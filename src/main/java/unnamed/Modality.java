package unnamed;

public enum Modality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT;

    private static final EnumEntryList ENTRIES = EnumEntryFactory.create(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultMarker marker) {
            this();
        }

        public final Modality resolve(boolean isSealed, boolean isAbstract, boolean isOpen) {
            return isSealed ? SEALED : isAbstract ? ABSTRACT : isOpen ? OPEN : FINAL;
        }

        private Companion() {
        }
    }
}
