/*
 * View binding for the server list item. inflate inflates the item layout and hands it to bind.
 * bind looks up each required child by id in a fixed order and keeps them in public fields. If any
 * is missing, it throws with the resource name of the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class ServerItemBinding {
  /**
   * Returned by getRoot; it is the same object as serverItemLayout.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView countryname;

  @NonNull
  public final AppCompatImageView flag;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView ipPort;

  @NonNull
  public final TextView isp;

  @NonNull
  public final ImageView ispIcon;

  @NonNull
  public final ConstraintLayout itemMainLayout;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView ping;

  @NonNull
  public final SpinKitView pingLoader;

  @NonNull
  public final AppCompatImageView selected;

  @NonNull
  public final MaterialCardView serverItemLayout;

  @NonNull
  public final RelativeLayout tag;

  @NonNull
  public final TextView tagtext;

  /**
   * Private, so instances come only from bind, which has already found every view.
   */
  private ServerItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView countryname,
      @NonNull AppCompatImageView flag, @NonNull AppCompatImageView icon, @NonNull TextView ipPort,
      @NonNull TextView isp, @NonNull ImageView ispIcon,
      @NonNull ConstraintLayout itemMainLayout, @NonNull ImageView locationIcon,
      @NonNull TextView ping, @NonNull SpinKitView pingLoader,
      @NonNull AppCompatImageView selected, @NonNull MaterialCardView serverItemLayout,
      @NonNull RelativeLayout tag, @NonNull TextView tagtext) {
    this.rootView = rootView;
    this.countryname = countryname;
    this.flag = flag;
    this.icon = icon;
    this.ipPort = ipPort;
    this.isp = isp;
    this.ispIcon = ispIcon;
    this.itemMainLayout = itemMainLayout;
    this.locationIcon = locationIcon;
    this.ping = ping;
    this.pingLoader = pingLoader;
    this.selected = selected;
    this.serverItemLayout = serverItemLayout;
    this.tag = tag;
    this.tagtext = tagtext;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself rather than the parent. The
    // item is added to the parent only through addView below.
    View root = inflater.inflate(R.layout.server_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind requires the inflated root to be a MaterialCardView.
    return bind(root);
  }

  /**
   * The root must be a MaterialCardView, and every id below must exist under it.
   */
  @NonNull
  public static ServerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after any break, id still holds the missing
    // view's id. The checks stop at the first missing view, and later ids are not looked up.
    missingId: {
      id = R.id.countryname;
      // findChildViewById searches the views under rootView, not rootView itself, so the root
      // cannot be found this way.
      TextView countryname = ViewBindings.findChildViewById(rootView, id);
      if (countryname == null) {
        break missingId;
      }

      id = R.id.flag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ip_port;
      TextView ipPort = ViewBindings.findChildViewById(rootView, id);
      if (ipPort == null) {
        break missingId;
      }

      id = R.id.isp;
      TextView isp = ViewBindings.findChildViewById(rootView, id);
      if (isp == null) {
        break missingId;
      }

      id = R.id.isp_icon;
      ImageView ispIcon = ViewBindings.findChildViewById(rootView, id);
      if (ispIcon == null) {
        break missingId;
      }

      id = R.id.item_main_layout;
      ConstraintLayout itemMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMainLayout == null) {
        break missingId;
      }

      id = R.id.location_icon_blabla;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.ping;
      TextView ping = ViewBindings.findChildViewById(rootView, id);
      if (ping == null) {
        break missingId;
      }

      id = R.id.ping_loader;
      SpinKitView pingLoader = ViewBindings.findChildViewById(rootView, id);
      if (pingLoader == null) {
        break missingId;
      }

      id = R.id.selected;
      AppCompatImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root of another type throws ClassCastException
      // here, after the earlier views were already found.
      MaterialCardView serverItemLayout = (MaterialCardView) rootView;

      id = R.id.tag;
      RelativeLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tagtext;
      TextView tagtext = ViewBindings.findChildViewById(rootView, id);
      if (tagtext == null) {
        break missingId;
      }

      return new ServerItemBinding((MaterialCardView) rootView, countryname, flag, icon, ipPort,
          isp, ispIcon, itemMainLayout, locationIcon, ping, pingLoader, selected, serverItemLayout,
          tag, tagtext);
    }
    // getResourceName turns the numeric id into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
