/*
 * Applies a stored float to a listener target. Any target that is not a FloatListener fails the
 * cast with ClassCastException.
 */
package unnamed;

/**
 * Passes a float value to a listener.
 */
public final class FloatPropertyApplier implements ListenerEvent {
    public final float value;

    public FloatPropertyApplier(float value) {
        this.value = value;
    }

    @Override
    public final void set(Object target) {
        FloatListener listener = (FloatListener) target;
        int state = ListenerOwner.STATE;
        listener.onValueChanged(this.value);
    }
}
