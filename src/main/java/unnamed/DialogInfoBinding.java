/*
 * Holds typed references to the four views of the dialog_info layout, rooted at a LinearLayout: a
 * title, a message, and an action card with its label. inflate builds the tree without a parent.
 * bind looks up action_button, action_text, message_text and title_text in that order and builds
 * the binding only when all four exist. It uses the same IDs as DialogErrorBinding minus
 * icon_image.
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

public final class DialogInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The card is the action target and its label lives in actionText, so both references are needed
   * to change and handle the action.
   */
  @NonNull
  public final MaterialCardView actionButton;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView actionButton,
      @NonNull TextView actionText, @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionText = actionText;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_info, null, false));
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each absent view breaks out here with id naming it, and the code below the block throws with
    // that name.
    missingId: {
      id = R.id.action_button;
      MaterialCardView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Every lookup has succeeded by now; the cast to LinearLayout is the only check left.
      return new DialogInfoBinding((LinearLayout) rootView, actionButton, actionText, messageText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
