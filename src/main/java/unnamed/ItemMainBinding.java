/*
 * Binds one server card of a list: name, type, address, added time, delay text and progress, a
 * selection indicator and edit, remove and share buttons. inflate can attach the card to a given
 * parent, and bind looks up ten child views in turn, throwing on the first missing one. The card
 * itself is both the root and the cardServer field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class ItemMainBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final MaterialCardView cardServer;

  @NonNull
  public final ProgressBar delayProgress;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final TextView tvAddedTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  private ItemMainBinding(@NonNull MaterialCardView rootView, @NonNull Button btnEdit,
      @NonNull Button btnRemove, @NonNull Button btnShare, @NonNull MaterialCardView cardServer,
      @NonNull ProgressBar delayProgress, @NonNull View selectedIndicator,
      @NonNull TextView tvAddedTime, @NonNull TextView tvAddress, @NonNull TextView tvDelay,
      @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnRemove = btnRemove;
    this.btnShare = btnShare;
    this.cardServer = cardServer;
    this.delayProgress = delayProgress;
    this.selectedIndicator = selectedIndicator;
    this.tvAddedTime = tvAddedTime;
    this.tvAddress = tvAddress;
    this.tvDelay = tvDelay;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, its layout parameters apply to the card even though the card is not
    // attached here; attaching afterwards needs that parent to be non-null.
    View root = inflater.inflate(R.layout.item_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that failed; with
    // btn_share and tv_name both absent, btn_share is reported as it is searched earlier.
    int id;
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // cardServer is not searched for: it is the root itself, so this field and getRoot return
      // the same object, and the cast fails with ClassCastException if the root is another type.
      MaterialCardView cardServer = (MaterialCardView) rootView;

      id = R.id.delay_progress;
      ProgressBar delayProgress = ViewBindings.findChildViewById(rootView, id);
      if (delayProgress == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      // The indicator is kept as a plain View, so any view type under that id is accepted.
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_added_time;
      TextView tvAddedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAddedTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_delay;
      TextView tvDelay = ViewBindings.findChildViewById(rootView, id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only after all ten lookups; rootView is passed twice, once as the root and once as
      // cardServer.
      return new ItemMainBinding((MaterialCardView) rootView, btnEdit, btnRemove, btnShare,
          cardServer, delayProgress, selectedIndicator, tvAddedTime, tvAddress, tvDelay, tvName,
          tvType);
    }
    // The error reports the full resource name of the last assigned id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
