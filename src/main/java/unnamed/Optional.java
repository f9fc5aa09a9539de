/*
 * Base of a two-case optional value: null becomes the shared empty instance and anything else a
 * new present instance, while subclasses supply map and orElse.
 */
package unnamed;

import java.io.Serializable;

public abstract class Optional implements Serializable {
    public static Optional empty() {
        return EmptyOptional.INSTANCE;
    }

    public static Optional ofNullable(Object obj) {
        if (obj == null) {
            return EmptyOptional.INSTANCE;
        }
        return new PresentOptional(obj);
    }

    Optional() {
    }

    public abstract Optional map(Mapper mapper);

    public abstract Object orElse(Object obj);
}
