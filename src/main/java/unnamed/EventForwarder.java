/*
 * Forwards each message from the channel callback to the stored listener, wrapped in a
 * MessageWrapper.
 */
package unnamed;

public final class EventForwarder extends ChannelCallback {
    private final Callbacks.EventSink listener;

    public EventForwarder(Callbacks.EventSink listener) {
        this.listener = listener;
    }

    @Override
    public void onMessage(Message message) {
        listener.deliver(new MessageWrapper(message));
    }
}
