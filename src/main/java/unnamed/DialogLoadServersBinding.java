/*
 * Wraps the views of the load-servers dialog layout: inflate builds the view tree with no parent
 * and hands it to bind, which finds the one required card and fails loudly if the layout lacks it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class DialogLoadServersBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView loadButton;

  private DialogLoadServersBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView loadButton) {
    this.rootView = rootView;
    this.loadButton = loadButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's XML layout parameters are not applied until the caller places
   * the root somewhere.
   */
  @NonNull
  public static DialogLoadServersBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_load_servers, null, false));
  }

  @NonNull
  public static DialogLoadServersBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, when the block is left by break, the message names the
    // view that was not found.
    missingId: {
      id = R.id.load_button;
      MaterialCardView loadButton = ViewBindings.findChildViewById(rootView, id);
      if (loadButton == null) {
        break missingId;
      }

      return new DialogLoadServersBinding((LinearLayout) rootView, loadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
