package unnamed;

import com.zenriro.alphav2ray.service.V2RayServiceManager;

final class ServiceStartCallback extends Lambda implements UnaryFunction {
    final PkgListAdapter adapter;

    ServiceStartCallback(PkgListAdapter pkgListAdapter) {
        super(1);
        this.adapter = pkgListAdapter;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Long) obj);
        return UnitValue.INSTANCE;
    }

    public final void invoke(Long l) {
        V2RayServiceManager.INSTANCE.startV2Ray(this.adapter.getActivity());
    }
}
