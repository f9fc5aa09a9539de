/*
 * Closeable that holds nothing: obtain returns one shared instance whatever its arguments, and
 * close does nothing, so it may be called any number of times.
 */
package unnamed;

import java.io.Closeable;

public final class EmptyResource implements Closeable {

    private static final EmptyResource INSTANCE = new EmptyResource(false, null);

    public static EmptyResource obtain(boolean shouldTryClose, ResourceContext hasher) {
        return INSTANCE;
    }

    @Override
    public final void close() {}

    private EmptyResource(boolean shouldTryClose, ResourceHandle handle) {}
}
