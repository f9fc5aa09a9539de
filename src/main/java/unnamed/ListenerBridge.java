/*
 * Adapts a service factory and config into a two-argument consumer: each accept wraps the factory
 * with the given callback in a ServiceRequest and binds it, with the config, on the holder's stub.
 */
package unnamed;

public final class ListenerBridge implements Consumer {
   public final ServiceFactory factory;
   public final ServiceConfig config;

   public ListenerBridge(ServiceFactory factory, ServiceConfig config) {
      this.factory = factory;
      this.config = config;
   }

   @Override
   public final void accept(Object holder, Object callback) {
      ServiceFactory serviceFactory = this.factory;
      ServiceConfig serviceConfig = this.config;
      // Both arguments are cast directly, so other types throw ClassCastException.
      ServiceBuilder builder = (ServiceHolder)holder;
      ServiceCallback serviceCallback = (ServiceCallback)callback;

      ServiceRequest request = new ServiceRequest(serviceFactory, serviceCallback);
      ((ServiceStub)builder.getStub()).bind(request, serviceConfig);
   }
}
