package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogPackageOptionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customSniItem;

  @NonNull
  public final LinearLayout selectPackageItem;

  private DialogPackageOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customSniItem, @NonNull LinearLayout selectPackageItem) {
    this.rootView = rootView;
    this.customSniItem = customSniItem;
    this.selectPackageItem = selectPackageItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPackageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPackageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_package_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPackageOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.custom_sni_item;
      LinearLayout customSniItem = ViewBindings.findChildViewById(rootView, id);
      if (customSniItem == null) {
        break missingId;
      }

      id = R.id.select_package_item;
      LinearLayout selectPackageItem = ViewBindings.findChildViewById(rootView, id);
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
