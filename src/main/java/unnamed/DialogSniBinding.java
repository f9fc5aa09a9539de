/*
 * Binds the SNI dialog: an input field with save and cancel buttons under a LinearLayout. inflate
 * creates the views without a parent and bind resolves all three, so callers can read sniInput and
 * wire both buttons without null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogSniBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText sniInput;

  private DialogSniBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull EditText sniInput) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.sniInput = sniInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSniBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_sni, null, false));
  }

  @NonNull
  public static DialogSniBinding bind(@NonNull View rootView) {
    // Order of lookup is cancel, save, input; the labelled block is left at the first null and id
    // still holds that view's id for the message.
    int id;
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.sni_input;
      EditText sniInput = ViewBindings.findChildViewById(rootView, id);
      if (sniInput == null) {
        break missingId;
      }

      return new DialogSniBinding((LinearLayout) rootView, cancelButton, saveButton, sniInput);
    }
    // Resolving the id's name needs the root's Resources, so the message is built from the view
    // that was searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
