/*
 * Message builder that starts from EmptyTask's shared default instance.
 */
package unnamed;

public final class EmptyTaskHolder extends MessageBuilder implements ProtoMessageOrBuilder {
  EmptyTaskHolder(EmptyTaskMarker marker) {
    super(EmptyTask.DEFAULT_INSTANCE);
  }
}
