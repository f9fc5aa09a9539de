/*
 * Binds a package card: a frame root holding a material card, a clickable linear row, two images
 * and four text views. Only bind exists, so callers inflate the view themselves and hand its root
 * over. bind resolves the eight children in a fixed order and either returns a binding whose
 * fields never change or throws, naming the first missing id. Callers use the fields to fill in
 * the title, images, info and support text.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class PackageCardBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView extraIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final TextView shadowIcon;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final TextView titleText;

  private PackageCardBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cardButton,
      @NonNull MaterialCardView cardView, @NonNull ImageView extraIcon, @NonNull TextView infoText,
      @NonNull ImageView packageImage, @NonNull TextView shadowIcon, @NonNull TextView supportText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cardButton = cardButton;
    this.cardView = cardView;
    this.extraIcon = extraIcon;
    this.infoText = infoText;
    this.packageImage = packageImage;
    this.shadowIcon = shadowIcon;
    this.supportText = supportText;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike PkgItemBinding, the card here is a child found by card_view, so the root must be a
   * FrameLayout wrapping it. The root's own id is never matched, because findChildViewById looks
   * only below the view it is given.
   */
  @NonNull
  public static PackageCardBinding bind(@NonNull View rootView) {
    int id;
    // When one of the eight lookups comes back null, the break skips the constructor call with id
    // naming that view. getResourceName turns that id into a readable name for the exception, and
    // later ids are not tried.
    missingId: {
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

      id = R.id.extra_icon;
      ImageView extraIcon = ViewBindings.findChildViewById(rootView, id);
      if (extraIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.package_image;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.shadow_icon;
      TextView shadowIcon = ViewBindings.findChildViewById(rootView, id);
      if (shadowIcon == null) {
        break missingId;
      }

      id = R.id.support_text;
      TextView supportText = ViewBindings.findChildViewById(rootView, id);
      if (supportText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new PackageCardBinding((FrameLayout) rootView, cardButton, cardView, extraIcon,
          infoText, packageImage, shadowIcon, supportText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
