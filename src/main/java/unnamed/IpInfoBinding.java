/*
 * Binds an IP info panel: a close card, a flag image, and country and info texts under a
 * LinearLayout. inflate builds the tree without a parent and bind finds the four views, returning
 * a binding only when all exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class IpInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView closeButton;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final ImageView flagImage;

  @NonNull
  public final TextView infoText;

  private IpInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView closeButton,
      @NonNull TextView countryText, @NonNull ImageView flagImage, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.countryText = countryText;
    this.flagImage = flagImage;
    this.infoText = infoText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.ip_info, null, false));
  }

  @NonNull
  public static IpInfoBinding bind(@NonNull View rootView) {
    // Lookups go close, country, flag, info; the labelled block is left at the first null, with id
    // holding that view's id.
    int id;
    missingId: {
      id = R.id.close_button;
      MaterialCardView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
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

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Every field passed here is non-null, as each lookup above breaks out on null; the root
      // cast is unchecked.
      return new IpInfoBinding((LinearLayout) rootView, closeButton, countryText, flagImage,
          infoText);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
