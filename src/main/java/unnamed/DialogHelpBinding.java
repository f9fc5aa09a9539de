/*
 * Holds six TextView items of the dialog_help layout, rooted at a LinearLayout: English, Persian
 * and Sinhala items plus location, notifications and tutorial items. inflate builds the tree
 * without a parent and passes it to bind. bind looks up each item by ID in alphabetical field
 * order and throws a NullPointerException naming the first one absent. The binding is built only
 * when all six are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogHelpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView englishItem;

  @NonNull
  public final TextView locationItem;

  @NonNull
  public final TextView notificationsItem;

  @NonNull
  public final TextView persianItem;

  @NonNull
  public final TextView sinhalaItem;

  @NonNull
  public final TextView tutorialItem;

  private DialogHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView englishItem,
      @NonNull TextView locationItem, @NonNull TextView notificationsItem,
      @NonNull TextView persianItem, @NonNull TextView sinhalaItem,
      @NonNull TextView tutorialItem) {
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
    // With no parent and attachToRoot false, the root is returned unattached for the caller to
    // place.
    return bind(inflater.inflate(R.layout.dialog_help, null, false));
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, starting with english_item and then location_item. If several
    // items are absent, only the first is reported.
    missingId: {
      id = R.id.english_item;
      TextView englishItem = ViewBindings.findChildViewById(rootView, id);
      if (englishItem == null) {
        break missingId;
      }

      id = R.id.location_item;
      TextView locationItem = ViewBindings.findChildViewById(rootView, id);
      if (locationItem == null) {
        break missingId;
      }

      id = R.id.notifications_item;
      TextView notificationsItem = ViewBindings.findChildViewById(rootView, id);
      if (notificationsItem == null) {
        break missingId;
      }

      id = R.id.persian_item;
      TextView persianItem = ViewBindings.findChildViewById(rootView, id);
      if (persianItem == null) {
        break missingId;
      }

      id = R.id.sinhala_item;
      TextView sinhalaItem = ViewBindings.findChildViewById(rootView, id);
      if (sinhalaItem == null) {
        break missingId;
      }

      id = R.id.tutorial_item;
      TextView tutorialItem = ViewBindings.findChildViewById(rootView, id);
      if (tutorialItem == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last, so a root of another type throws ClassCastException
      // only after all six lookups succeed.
      return new DialogHelpBinding((LinearLayout) rootView, englishItem, locationItem,
          notificationsItem, persianItem, sinhalaItem, tutorialItem);
    }
    // getResourceName gives the ID's name. An ID with no name makes it throw
    // Resources.NotFoundException before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
