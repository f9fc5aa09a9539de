/*
 * Function of one argument that starts the service through the service manager with the adapter's
 * activity. It is invoked with a Long, such as a timer tick, and the value itself is ignored.
 */
package unnamed;

import com.zenriro.alphav2ray.service.V2RayServiceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ServiceStartCallback extends Lambda implements Function1 {
    final PkgListAdapter adapter;

    ServiceStartCallback(PkgListAdapter pkgListAdapter) {
        super(1);
        this.adapter = pkgListAdapter;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Long) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Long l) {
        V2RayServiceManager.INSTANCE.startV2Ray(this.adapter.getActivity());
    }
}
