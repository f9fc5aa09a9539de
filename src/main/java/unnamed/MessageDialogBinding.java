/*
 * Holds typed references to the views of the message dialog layout, so callers can set its title,
 * message and continue button without repeated lookups. inflate builds the layout without a parent
 * and hands the root to bind. bind finds each required child by id and either builds the binding
 * or throws, naming the first id it could not find. The fields are final and set once, so a
 * binding always points at one view tree.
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

public final class MessageDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView continueButton;

  @NonNull
  public final TextView continueLabel;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private MessageDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView continueButton, @NonNull TextView continueLabel,
      @NonNull TextView messageText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueLabel = continueLabel;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.message_dialog, null, false));
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below. id still holds
    // the id just tried, so the message names the first missing view in the order continue_button,
    // continue_label, message_text, title_text.
    missingId: {
      id = R.id.continue_button;
      MaterialCardView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.continue_label;
      TextView continueLabel = ViewBindings.findChildViewById(rootView, id);
      if (continueLabel == null) {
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

      return new MessageDialogBinding((LinearLayout) rootView, continueButton, continueLabel,
          messageText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
