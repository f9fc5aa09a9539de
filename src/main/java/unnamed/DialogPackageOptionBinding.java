/*
 * Binds the package-option dialog's two text items, custom SNI and select package, to a
 * LinearLayout root. bind fills both fields or throws, so every instance has non-null views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogPackageOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customSniItem;

  @NonNull
  public final TextView selectPackageItem;

  private DialogPackageOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customSniItem, @NonNull TextView selectPackageItem) {
    this.rootView = rootView;
    this.customSniItem = customSniItem;
    this.selectPackageItem = selectPackageItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The tree is built with no parent and is not attached; getRoot hands back its root for the
   * caller to place.
   */
  @NonNull
  public static DialogPackageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_package_option, null, false));
  }

  @NonNull
  public static DialogPackageOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break out of this block carries the id of the item
    // that was missing, custom SNI before select package.
    missingId: {
      id = R.id.custom_sni_item;
      TextView customSniItem = ViewBindings.findChildViewById(rootView, id);
      if (customSniItem == null) {
        break missingId;
      }

      id = R.id.select_package_item;
      TextView selectPackageItem = ViewBindings.findChildViewById(rootView, id);
      if (selectPackageItem == null) {
        break missingId;
      }

      return new DialogPackageOptionBinding((LinearLayout) rootView, customSniItem,
          selectPackageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
