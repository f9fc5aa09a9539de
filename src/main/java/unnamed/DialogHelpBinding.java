package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogHelpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout englishItem;

  @NonNull
  public final LinearLayout locationItem;

  @NonNull
  public final LinearLayout notificationsItem;

  @NonNull
  public final LinearLayout persianItem;

  @NonNull
  public final LinearLayout sinhalaItem;

  @NonNull
  public final LinearLayout tutorialItem;

  private DialogHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout englishItem,
      @NonNull LinearLayout locationItem, @NonNull LinearLayout notificationsItem,
      @NonNull LinearLayout persianItem, @NonNull LinearLayout sinhalaItem,
      @NonNull LinearLayout tutorialItem) {
    this.rootView = rootView;
    this.englishItem = englishItem;
    this.locationItem = locationItem;
    this.notificationsItem = notificationsItem;
    this.persianItem = persianItem;
    this.sinhalaItem = sinhalaItem;
    this.tutorialItem = tutorialItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.english_item;
      LinearLayout englishItem = ViewBindings.findChildViewById(rootView, id);
      if (englishItem == null) {
        break missingId;
      }

      id = R.id.location_item;
      LinearLayout locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.notifications_item;
      LinearLayout notificationsItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationsItem == null) {
        break missingId;
      }

      id = R.id.persian_item;
      LinearLayout persianItem = ViewBindings.findChildViewById(rootView, id);
      if (persianItem == null) {
        break missingId;
      }

      id = R.id.sinhala_item;
      LinearLayout sinhalaItem = ViewBindings.findChildViewById(rootView, id);
      if (sinhalaItem == null) {
        break missingId;
      }

      id = R.id.tutorial_item;
      LinearLayout tutorialItem = ViewBindings.findChildViewById(rootView, id);
      if (tutorialItem == null) {
        break missingId;
      }

      return new DialogHelpBinding((LinearLayout) rootView, englishItem, locationItem,
          notificationsItem, persianItem, sinhalaItem, tutorialItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
