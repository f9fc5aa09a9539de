/*
 * On cleanup, releases the owner's overlay if it has one; an owner whose overlay is null is left
 * alone.
 */
package unnamed;

public final class CleanupCallback implements CleanupListener {
    public final OverlayOwner owner;

    public CleanupCallback(OverlayOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void onCleanup() {
        OverlayOwner host = this.owner;
        if (host.getOverlay() != null) {
            host.getOverlay().release();
        }
    }
}
