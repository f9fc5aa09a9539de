/*
 * Protocol-buffer style message holding an option, a status, a kind and a level. Static setters
 * write the fields directly, and getters fall back to defaults when a field is unset or unknown.
 * handleOperation answers numbered runtime requests for instances, builders and message info. One
 * default instance is created and registered when the class loads.
 */
package unnamed;

public final class RequestConfig extends ProtoMessage implements ProtoMessageOrBuilder {
  static final RequestConfig DEFAULT_INSTANCE;
  int bitField0_;

  RequestOption option_;
  int status_;
  int kind_;

  int level_;


  public static RequestConfigBuilder newBuilder() {
    return (RequestConfigBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  static void setOption(RequestConfig message, RequestOption value) {
    // null check
    value.getClass();
    message.option_ = value;
    // Bit 0 of bitField0_ records that option_ was set, and hasOption reads that bit.
    message.bitField0_ |= 1;
  }

  static void setStatus(RequestConfig message, RequestStatus value) {
    message.status_ = value.getNumber();
  }

  static void setKind(RequestConfig message, int kind) {
    message.kind_ = RequestKind.toNumber(kind);
  }


  public final int getLevel() {
    return level_;
  }

  public final RequestOption getOption() {
    RequestOption option = option_;
    return option == null ? RequestOption.getDefaultInstance() : option;
  }

  public final RequestStatus getStatus() {
    // Numbers with no matching constant map to UNRECOGNIZED instead of null.
    RequestStatus status = RequestStatus.forNumber(status_);
    return status == null ? RequestStatus.UNRECOGNIZED : status;
  }

  public final boolean hasOption() {
    return (bitField0_ & 1) != 0;
  }

  public final int getKindValue() {
    int i = kind_;
    // Maps stored kinds 0 to 3 onto 2 to 5; any other stored value, for example 7, gives 1.
    return i == 0 ? 2 : i == 1 ? 3 : i == 2 ? 4 : i == 3 ? 5 : 1;
  }

  @Override
  protected final Object handleOperation(int i, Object obj, Object obj2) {
    // Shifting by one gives: i=1 returns byte 1, i=3 message info, i=4 a new message, i=5 a new
    // builder, i=6 the default instance; i=2 and all other values return null.
    int op = i - 1;
    if (op == 0) return (byte) 1;
    if (op != 2) {
      if (op != 3) {
        if (op != 4) return op != 5 ? null : DEFAULT_INSTANCE;
        return new RequestConfigBuilder(null);
      }
      return new RequestConfig();
    }
    Object[] objArr = {"", "", "", "", ""};
    return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE, "", objArr);
  }

  private RequestConfig() {}

  static {
    RequestConfig instance = new RequestConfig();
    DEFAULT_INSTANCE = instance;
    ProtoMessage.registerDefaultInstance(RequestConfig.class, instance);
  }
}
