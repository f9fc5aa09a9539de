/*
 * Holds typed references to the eight required views of the activity_servers layout, rooted at a
 * FrameLayout. They are an ad view, an add button, a scrolling chip group, edit and premium icons,
 * a server RecyclerView and a title. inflate builds the tree without a parent and hands it to
 * bind. bind looks each child up by ID in field order, and the first one not found ends the search
 * with a NullPointerException naming that ID. Only when all eight are present is the binding
 * built.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenriro.alphav2ray.R;

public final class ActivityServersBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final ImageView editIcon;

  /**
   * Despite its name this view is looked up and typed as a TextView, so the layout element must be
   * a TextView or a subclass or the assignment in bind fails.
   */
  @NonNull
  public final TextView premiumIcon;

  @NonNull
  public final ChipGroup selections;

  @NonNull
  public final RecyclerView serverList;

  @NonNull
  public final TextView titleText;

  private ActivityServersBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull FloatingActionButton addButton, @NonNull HorizontalScrollView chipScroll,
      @NonNull ImageView editIcon, @NonNull TextView premiumIcon, @NonNull ChipGroup selections,
      @NonNull RecyclerView serverList, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adView = adView;
    this.addButton = addButton;
    this.chipScroll = chipScroll;
    this.editIcon = editIcon;
    this.premiumIcon = premiumIcon;
    this.selections = selections;
    this.serverList = serverList;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the caller places it.
    return bind(inflater.inflate(R.layout.activity_servers, null, false));
  }

  @NonNull
  public static ActivityServersBinding bind(@NonNull View rootView) {
    int id;
    // id is rewritten before every lookup, so after a break it holds exactly the ID that failed.
    missingId: {
      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.chip_scroll;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.premium_icon;
      TextView premiumIcon = ViewBindings.findChildViewById(rootView, id);
      if (premiumIcon == null) {
        break missingId;
      }

      id = R.id.selections;
      ChipGroup selections = ViewBindings.findChildViewById(rootView, id);
      if (selections == null) {
        break missingId;
      }

      id = R.id.server_list;
      RecyclerView serverList = ViewBindings.findChildViewById(rootView, id);
      if (serverList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityServersBinding((FrameLayout) rootView, adView, addButton, chipScroll,
          editIcon, premiumIcon, selections, serverList, titleText);
    }
    // getResourceName turns the numeric ID back into its name for the message. It throws
    // Resources.NotFoundException if the ID has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
