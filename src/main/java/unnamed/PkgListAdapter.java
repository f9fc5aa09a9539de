/*
 * RecyclerView adapter that shows one card per package enum value and marks the package saved in
 * preferences as selected. On a tap it saves the new package and can restart the service. Each
 * position maps to a package through PkgList.fromInt, and binding reads the current package and
 * theme from the preferences singleton. The click handler receives the package read at bind time,
 * so it compares against that snapshot rather than a fresh read.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.alphav2ray.PkgActivity;
import com.zenriro.alphav2ray.R;
import com.zenriro.alphav2ray.dto.ConfigMethod;
import com.zenriro.alphav2ray.dto.PkgList;
import com.zenriro.alphav2ray.util.Utils;

import es.dmoral.toasty.Toasty;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class PkgListAdapter extends RecyclerView.Adapter {
    private final PkgActivity activity;
    /**
     * When true, a package change stops the service, shows a notice and schedules a restart.
     */
    private boolean showChangeMessage;

    public static abstract class PkgViewHolderBase extends RecyclerView.ViewHolder {
        public PkgViewHolderBase(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public static final class PkgItemViewHolder extends PkgViewHolderBase {
        private final PkgItemBinding binding;

        public PkgItemViewHolder(PkgItemBinding itemMainBinding) {
            super(itemMainBinding.getRoot());
            Intrinsics.checkNotNullParameter(itemMainBinding, "itemMainBinding");
            Intrinsics.checkNotNullExpressionValue(itemMainBinding.getRoot(), "getRoot(...)");
            this.binding = itemMainBinding;
        }

        public final PkgItemBinding getBinding() {
            return this.binding;
        }
    }

    public PkgListAdapter(PkgActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final PkgActivity getActivity() {
        return this.activity;
    }

    public void bindViewHolder(PkgViewHolderBase holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The position becomes a package entry; a null entry or a holder of another type leaves
        // the view untouched.
        final PkgList fromInt = PkgList.Companion.fromInt(i);
        AppPreferences appPreferences = AppPreferences.INSTANCE;
        final String pkg = appPreferences.getPkg();
        if (holder instanceof PkgItemViewHolder && fromInt != null) {
            PkgItemViewHolder pkgItemViewHolder = (PkgItemViewHolder) holder;
            // The badge is always hidden and the tag is set on both branches because recycled
            // holders keep the previous row's state.
            pkgItemViewHolder.getBinding().badge.setVisibility(View.GONE);
            if (!fromInt.getShadow()) {
                pkgItemViewHolder.getBinding().shadowTag.setVisibility(View.GONE);
            } else {
                pkgItemViewHolder.getBinding().shadowTag.setVisibility(View.VISIBLE);
            }
            pkgItemViewHolder.getBinding().titleText.setText(fromInt.getText());
            pkgItemViewHolder.getBinding().supportText.setText(fromInt.getSupport());
            pkgItemViewHolder.getBinding().infoText.setText(fromInt.getInfo());
            pkgItemViewHolder.getBinding().iconImage.setImageResource(Utils.INSTANCE.getDrawableId(fromInt.getImg(), this.activity));
            // A row is selected when the saved package equals the entry's enum name. The card
            // color then depends on both selection and the dark theme flag, and a null flag counts
            // as light.
            if (Intrinsics.areEqual(pkg, fromInt.name())) {
                pkgItemViewHolder.getBinding().selectedMark.setVisibility(View.VISIBLE);
                if (Intrinsics.areEqual(appPreferences.isDarkTheme(), Boolean.TRUE)) {
                    pkgItemViewHolder.getBinding().card.setCardBackgroundColor(Color.parseColor("#253347"));
                } else {
                    pkgItemViewHolder.getBinding().card.setCardBackgroundColor(Color.parseColor("#EBF1FF"));
                }
            } else {
                pkgItemViewHolder.getBinding().selectedMark.setVisibility(View.GONE);
                if (Intrinsics.areEqual(appPreferences.isDarkTheme(), Boolean.TRUE)) {
                    pkgItemViewHolder.getBinding().card.setCardBackgroundColor(Color.parseColor("#272D35"));
                } else {
                    pkgItemViewHolder.getBinding().card.setCardBackgroundColor(Color.parseColor("#FFFFFFFF"));
                }
            }
            // The listener is reset on each bind, so it always carries this row's entry and the
            // package read above.
            pkgItemViewHolder.getBinding().card.setOnClickListener(view -> onItemClick(fromInt, this, pkg, view));
        }
    }

    @Override
    public int getItemCount() {
        return PkgList.values().length;
    }

    public final void setShowChangeMessage(boolean z) {
        this.showChangeMessage = z;
    }

    @Override
    public PkgViewHolderBase onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToParent false, since RecyclerView attaches the item view itself.
        PkgItemBinding binding = PkgItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PkgItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Every holder comes from onCreateViewHolder, so the cast to the base type holds.
        bindViewHolder((PkgViewHolderBase) holder, i);
    }

    private static final void onItemClick(PkgList pkgList, PkgListAdapter adapter, String selectedPkg, View view) {
        Intrinsics.checkNotNullParameter(adapter, "");
        // The custom-package warning shows only when the config type is not SHADOWSOCKS and the
        // method is Default. Any exception here is ignored, so the selection still goes ahead.
        try {
            if (Intrinsics.areEqual(pkgList.name(), "Custom")) {
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                if (!Intrinsics.areEqual(appPreferences.getConfigType(), "SHADOWSOCKS") && Intrinsics.areEqual(appPreferences.getConfigMethod(), "Default")) {
                    Toasty.warning(adapter.activity, "Note : Default Method is not Supported For Some Vless / Vmess", Toast.LENGTH_LONG, true).show();
                }
            }
        } catch (Exception unused) {
        }
        // Only an actual change of package stops, restarts, saves and refreshes; tapping the
        // already selected row just shows its name.
        if (!Intrinsics.areEqual(selectedPkg, pkgList.name())) {
            if (adapter.showChangeMessage) {
                Utils.INSTANCE.stopVService(adapter.activity);
                Toasty.custom(adapter.activity, "Package Changed !", R.drawable.ic_checkmark, R.color.colorPrimary, Toast.LENGTH_SHORT, true, true).show();
                // Restart the service shortly after the package switch.
                Observable timer = Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
                final ServiceStartCallback serviceStartCallback = new ServiceStartCallback(adapter);
                // The timer emits on the main thread, so the start callback runs on the UI thread
                // after stopVService has been called.
                timer.subscribe(obj -> invokeCallback(serviceStartCallback, obj));
            }
            AppPreferences appPreferences = AppPreferences.INSTANCE;
            appPreferences.setPkg(pkgList);
            // A custom-SNI method falls back to Default whenever the package changes.
            if (Intrinsics.areEqual(appPreferences.getConfigMethod(), ConfigMethod.Custom_SNI.toString())) {
                appPreferences.setConfigMethod(ConfigMethod.Default);
            }
            // A full refresh is needed because both the old and the new selected rows change their
            // look.
            adapter.notifyDataSetChanged();
        }
        Toasty.custom(adapter.activity, pkgList.getText(), R.drawable.ic_pkg, R.color.colorPrimary, Toast.LENGTH_SHORT, true, true).show();
    }

    private static final void invokeCallback(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "");
        callback.invoke(obj);
    }
}
