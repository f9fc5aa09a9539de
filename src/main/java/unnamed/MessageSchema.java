/*
 * Per-message-type operations for creating, sizing, hashing, comparing, merging, serializing and
 * parsing messages, most taking the message instance as an argument instead of being methods on
 * it.
 */
package unnamed;

interface MessageSchema {
  public Object newInstance();

  public int getSerializedSize(Object message);

  public int computeHash(Object message);

  public void makeImmutable(Object message);
  
  public boolean isInitialized(Object message);
  
  public void mergeFromOther(Object message, Object other);

  public boolean isEqualTo(Object message, Object other);

  public void writeTo(Object message, MessageWriter output);

  public void parseFrom(Object message, byte[] data, int position, int limit, ParseState state);

  public void mergeFromStream(Object message, MessageReader input, ExtensionLookup extensions)
      throws InvalidMessageException;
}
