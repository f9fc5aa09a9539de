/*
 * Keeps one instance each of the client, listener and cache registries, all built together in the
 * constructor. The static accessors always read them from the same shared hub.
 */
package unnamed;

/**
 * Holds a single shared instance of each registry.
 */
public final class ProviderHub {

  /**
   * Built during class initialization, so the registries exist before any accessor can return.
   */
  private static final ProviderHub INSTANCE = new ProviderHub();

  private final ClientRegistry clientRegistry;

  private final ListenerRegistry listenerRegistry;

  private final CacheRegistry cacheRegistry;

  protected ProviderHub() {
    clientRegistry = new ClientRegistry();
    listenerRegistry = new ListenerRegistry();
    cacheRegistry = new CacheRegistry();
  }

  public static ClientRegistry clientRegistry() {
    return INSTANCE.clientRegistry;
  }

  public static ListenerRegistry listenerRegistry() {
    return INSTANCE.listenerRegistry;
  }

  public static CacheRegistry cacheRegistry() {
    return INSTANCE.cacheRegistry;
  }
}
