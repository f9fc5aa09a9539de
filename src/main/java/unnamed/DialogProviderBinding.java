/*
 * Holds the provider dialog's close card, description, image and name text, all found under one
 * LinearLayout. The static inflate creates the tree and bind resolves the four views; instances
 * come only from bind, since the constructor is private.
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

public final class DialogProviderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView providerImage;

  @NonNull
  public final TextView providerText;

  private DialogProviderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView closeButton, @NonNull TextView descriptionText,
      @NonNull ImageView providerImage, @NonNull TextView providerText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.providerImage = providerImage;
    this.providerText = providerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes from XML are ignored until it is placed.
   */
  @NonNull
  public static DialogProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_provider, null, false));
  }

  @NonNull
  public static DialogProviderBinding bind(@NonNull View rootView) {
    // Lookups run close button, description, image, text; the first missing view ends the block
    // and its id, still held in id, is reported.
    int id;
    missingId: {
      id = R.id.close_button;
      MaterialCardView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.provider_image;
      ImageView providerImage = ViewBindings.findChildViewById(rootView, id);
      if (providerImage == null) {
        break missingId;
      }

      id = R.id.provider_text;
      TextView providerText = ViewBindings.findChildViewById(rootView, id);
      if (providerText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, so every public field of the result is
      // set.
      return new DialogProviderBinding((LinearLayout) rootView, closeButton, descriptionText,
          providerImage, providerText);
    }
    // The message carries the full resource name, so the missing view can be told apart in a crash
    // log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
