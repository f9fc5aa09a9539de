/*
 * Wraps a value source in a new value source wrapper.
 */
package unnamed;

public abstract class Wrappers {
    public static ValueSource wrap(ValueSource source) {
        return new ValueSourceWrapper(source);
    }
}
