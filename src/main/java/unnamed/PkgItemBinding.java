/*
 * Binds a package list item whose root is itself a material card, holding a badge, an icon, a
 * selection mark and four text views. inflate inflates against the parent without attaching, adds
 * the root to the parent itself when asked, then hands the root to bind to find the children. The
 * card field and the root are the same view, so getRoot() and card return one object.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class PkgItemBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView selectedMark;

  @NonNull
  public final TextView shadowTag;

  @NonNull
  public final TextView supportText;

  @NonNull
  public final TextView titleText;

  private PkgItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView badge,
      @NonNull MaterialCardView card, @NonNull ImageView iconImage, @NonNull TextView infoText,
      @NonNull ImageView selectedMark, @NonNull TextView shadowTag, @NonNull TextView supportText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badge = badge;
    this.card = card;
    this.iconImage = iconImage;
    this.infoText = infoText;
    this.selectedMark = selectedMark;
    this.shadowTag = shadowTag;
    this.supportText = supportText;
    this.titleText = titleText;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PkgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent's type without adding it. A null parent is accepted here only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.pkg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The card is the root itself, not a child: findChildViewById searches only below the view
      // it is given, so it could never match the root's own id. This cast throws
      // ClassCastException if the root is not a MaterialCardView, and it runs only once badge is
      // found.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      ImageView selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.shadow_tag;
      TextView shadowTag = ViewBindings.findChildViewById(rootView, id);
      if (shadowTag == null) {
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

      // rootView and card are the same object, stored in two fields.
      return new PkgItemBinding((MaterialCardView) rootView, badge, card, iconImage, infoText,
          selectedMark, shadowTag, supportText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
