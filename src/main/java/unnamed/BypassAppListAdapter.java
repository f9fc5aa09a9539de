/*
 * Shows a list of apps below one header row and lets the user tick apps, collecting the ticked
 * package names in one set that every app row shares. getItemCount adds one row for the header, so
 * adapter position p shows apps entry p-1. onCreateViewHolder picks the row kind from
 * getItemViewType, and onBindViewHolder hands each row to bindHolder. Clicking an app row toggles
 * its package in the set and updates its checkbox, and getSelectedPackages returns that same set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenriro.alphav2ray.R;
import com.zenriro.alphav2ray.dto.AppInfo;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class BypassAppListAdapter extends RecyclerView.Adapter {
  private final BaseActivity activity;
  private final List apps;
  /**
   * Ticked package names. getSelectedPackages returns this live set, so a caller reading it sees
   * every toggle made so far.
   */
  private final HashSet selectedPackages;
  public static final Companion Companion = new Companion(null);

  public BypassAppListAdapter(BaseActivity activity, List apps, Set set) {
    super();
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(apps, "apps");
    this.activity = activity;
    this.apps = apps;
    // The given set is copied, so toggles never write into the caller's collection. A null set
    // starts with nothing ticked.
    selectedPackages = set == null ? new HashSet() : new HashSet((Collection) set);
  }

  public final HashSet getSelectedPackages(){ return selectedPackages; }

  /**
   * Header rows carry no data and are left unbound. App rows skip the header by shifting one
   * place, so position 3 binds apps.get(2).
   */
  public void bindHolder(HeaderViewHolder holder, int targetPosition) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    if(holder instanceof BypassAppListAdapter.AppViewHolder) {
      AppInfo appInfo = (AppInfo) apps.get(targetPosition - 1);
      ((BypassAppListAdapter.AppViewHolder) holder).bindAppInfo(appInfo);
    }
  }

  @Override
  public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Context context = parent.getContext();
    HeaderViewHolder appViewHolder;
    // Type 0 becomes a bare header view. Every other type inflates the item layout with
    // attachToRoot false, because RecyclerView attaches rows itself.
    switch (viewType) {
      case 0:
        View headerView = new View(context);
        int headerHeight = 0 * context.getResources().getDimensionPixelSize(R.dimen.bypass_list_header_height);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        appViewHolder = new HeaderViewHolder(headerView);
        break;
      default:
        ItemBypassBinding itemBypassBinding = ItemBypassBinding.inflate(LayoutInflater.from(context), parent, false);
        Intrinsics.checkNotNullExpressionValue(itemBypassBinding, "inflate(...)");
        appViewHolder = new BypassAppListAdapter.AppViewHolder(itemBypassBinding);
    }
    return appViewHolder;
  }

  @Override
  public int getItemCount() {
    // The extra row is the header, so an empty app list still gives a count of 1.
    return apps.size() + 1;
  }

  // Position 0 is the header row; every later position is an app row.
  @Override
  public int getItemViewType(int position) {
    return position == 0 ? 0 : 1;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only makes HeaderViewHolder or its subclass
    // AppViewHolder.
    this.bindHolder((BypassAppListAdapter.HeaderViewHolder) holder, position);
  }

  /**
   * RecyclerView reuses holders, so each bind replaces the stored AppInfo. The click handler then
   * toggles the package of the app currently shown.
   */
  public final class AppViewHolder extends BypassAppListAdapter.HeaderViewHolder implements View.OnClickListener {
    private final ItemBypassBinding binding;
    private AppInfo appInfo;

    public AppViewHolder(ItemBypassBinding itemBypassBinding) {
      super(itemBypassBinding.getRoot());
      Intrinsics.checkNotNullParameter(itemBypassBinding, "itemBypassBinding");
      Intrinsics.checkNotNullExpressionValue(itemBypassBinding.getRoot(), "getRoot(...)");
      binding = itemBypassBinding;
    }

    /**
     * Reads the shared set by package name, so bindAppInfo must have run before this is called.
     */
    private final boolean isSelected() {
      return selectedPackages.contains(appInfo.getPackageName());
    }
    public final void bindAppInfo(AppInfo appInfo) {
      Intrinsics.checkNotNullParameter(appInfo, "appInfo");
      this.appInfo = appInfo;
      binding.appIcon.setImageDrawable(appInfo.getAppIcon());
      // The checkbox is set again from the shared set on every bind, so a reused row never keeps
      // the tick from the app it showed before.
      binding.checkBox.setChecked(isSelected());
      binding.packageName.setText(appInfo.getPackageName());
      TextView appName;
      String appNameText;
      // System apps get a "** " prefix, so an app named Settings shows as "** Settings". Other
      // apps show their name unchanged.
      if (appInfo.isSystemApp()) {
        appName = binding.appName;
        StringCompanionObject format = StringCompanionObject.INSTANCE;
        String string;
        string = String.format("** %1s", Arrays.copyOf(new Object[]{appInfo.getAppName()}, 1));
        Intrinsics.checkNotNullExpressionValue(string, "format(...)");
        appNameText = string;
      } else {
        appName = binding.appName;
        appNameText = appInfo.getAppName();
      }
      appName.setText(appNameText);
      // The whole row takes the click, not only the checkbox.
      itemView.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
      AppInfo appInfo = null;
      if (isSelected()) {
        HashSet set = selectedPackages;
        AppInfo appInfo2 = this.appInfo;
        if (appInfo2 != null) {
          appInfo = appInfo2;
        }
        set.remove(appInfo.getPackageName());
        binding.checkBox.setChecked(false);
      } else {
        HashSet set = selectedPackages;
        AppInfo appInfo3 = this.appInfo;
        if (appInfo3 != null) {
          appInfo = appInfo3;
        }
        set.add(appInfo.getPackageName());
        binding.checkBox.setChecked(true);
      }
    }
  }

  /**
   * The header row uses this class directly. App rows extend it, so one holder type serves both
   * kinds of row.
   */
  public static class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "itemView");
    }
  }




  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    private Companion() {
    }
  }

}
