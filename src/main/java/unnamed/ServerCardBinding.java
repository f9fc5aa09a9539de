/*
 * Binds a server card layout: a frame root around a material card whose clickable row shows a
 * flag, country, address, type and ISP, plus a ping area with a progress bar. Callers inflate the
 * view elsewhere and pass its root to bind. bind looks up ten required children by id in
 * alphabetical order and returns a binding with fixed references. If any child is missing, bind
 * throws naming it, and a root that is not a FrameLayout fails at the cast.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class ServerCardBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final LinearLayout cardButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final ImageView ispIcon;

  @NonNull
  public final TextView ispText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout pingLayout;

  @NonNull
  public final TextView typeText;

  private ServerCardBinding(@NonNull FrameLayout rootView, @NonNull TextView addressText,
      @NonNull LinearLayout cardButton, @NonNull MaterialCardView cardView,
      @NonNull TextView countryText, @NonNull ImageView flagImage, @NonNull ImageView ispIcon,
      @NonNull TextView ispText, @NonNull ProgressBar loadingView, @NonNull LinearLayout pingLayout,
      @NonNull TextView typeText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.cardButton = cardButton;
    this.cardView = cardView;
    this.countryText = countryText;
    this.flagImage = flagImage;
    this.ispIcon = ispIcon;
    this.ispText = ispText;
    this.loadingView = loadingView;
    this.pingLayout = pingLayout;
    this.typeText = typeText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id left on that view, so the throw below
    // reports the first missing id in this order. For example, with loading_view and type_text
    // both absent, only loading_view is named.
    missingId: {
      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.card_button;
      LinearLayout cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.flag_image;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.id.isp_icon;
      ImageView ispIcon = ViewBindings.findChildViewById(rootView, id);
      if (ispIcon == null) {
        break missingId;
      }

      id = R.id.isp_text;
      TextView ispText = ViewBindings.findChildViewById(rootView, id);
      if (ispText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ping_layout;
      LinearLayout pingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pingLayout == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // The FrameLayout cast happens last, after all ten children are found.
      return new ServerCardBinding((FrameLayout) rootView, addressText, cardButton, cardView,
          countryText, flagImage, ispIcon, ispText, loadingView, pingLayout, typeText);
    }
    // getResourceName returns the id in its full package:type/entry form, which is appended to the
    // fixed message. If the resources do not know the id, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
