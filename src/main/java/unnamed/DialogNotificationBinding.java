/*
 * Holds the notification dialog's title, message and open card, found in one pass over a freshly
 * inflated or given view tree. inflate always goes through bind, so a layout missing any of the
 * three views throws before a binding exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class DialogNotificationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialCardView openButton;

  @NonNull
  public final TextView titleText;

  private DialogNotificationBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
      @NonNull MaterialCardView openButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.openButton = openButton;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_notification, null, false));
  }

  /**
   * Looks up message, open button and title in that order; the first absent one stops the search,
   * so a layout missing both title and message reports the message.
   */
  @NonNull
  public static DialogNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.open_button;
      MaterialCardView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type fails here with a
      // ClassCastException.
      return new DialogNotificationBinding((LinearLayout) rootView, messageText, openButton,
          titleText);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
