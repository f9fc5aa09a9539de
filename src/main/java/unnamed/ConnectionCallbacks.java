/*
 * On connection, marks the owning ServiceConnector as connected while holding its lock. On the
 * first connection with a service available, it submits a ServiceRequestTask to the background
 * executor. It then registers a CancellationListener on the pending result, with that result and
 * the task, run on the callback executor.
 */
package unnamed;

import android.os.Bundle;

final class ConnectionCallbacks implements ServiceBuilder.Callbacks {
    final ServiceConnector owner;
    final ServiceRequest listener;
    final PendingResult scheduler;

    ConnectionCallbacks(ServiceConnector owner, ServiceRequest listener, PendingResult scheduler) {
        this.owner = owner;
        this.listener = listener;
        this.scheduler = scheduler;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        synchronized (ServiceConnector.getLock(this.owner)) {
            ServiceConnector connector = this.owner;
            // The flag is checked and set under the same lock, so repeated onConnected calls
            // submit at most one request. If the service is null, the flag is still set and no
            // request is ever sent from later calls.
            if (!ServiceConnector.isConnected(connector)) {
                ServiceConnector.setConnected(connector, true);
                RemoteService service = ServiceConnector.getService(this.owner);
                if (service != null) {
                    ListenableFuture task = AdExecutors.background.submit(new ServiceRequestTask(this, service, this.listener, this.scheduler));
                    PendingResult result = this.scheduler;
                    result.addListener(new CancellationListener(result, task), AdExecutors.callback);
                }
            }
        }
    }

    /**
     * Suspension is ignored: the connected flag stays set.
     */
    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
