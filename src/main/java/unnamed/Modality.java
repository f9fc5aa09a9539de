/*
 * Four class modalities. Companion.resolve picks one from three flags in the order sealed,
 * abstract, open, and falls back to FINAL.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Modality {
    FINAL,
    SEALED,
    OPEN,
    ABSTRACT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Modality resolve(boolean isSealed, boolean isAbstract, boolean isOpen) {
            // Earlier flags win. For example, resolve(false, true, true) gives ABSTRACT, and all
            // false gives FINAL.
            return isSealed ? SEALED : isAbstract ? ABSTRACT : isOpen ? OPEN : FINAL;
        }

        private Companion() {
        }
    }
}
