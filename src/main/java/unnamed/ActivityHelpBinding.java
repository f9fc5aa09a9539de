/*
 * Binds the help layout: inflate creates its views with no parent, and bind finds the two required
 * TextViews under a LinearLayout root, keeping them as final fields. Lookup stops at the first
 * missing view, whose resource name goes into the thrown NullPointerException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class ActivityHelpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView openWebButton;

  private ActivityHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView helpText,
      @NonNull TextView openWebButton) {
    this.rootView = rootView;
    this.helpText = helpText;
    this.openWebButton = openWebButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root gets no layout params from a container, and
    // the caller must add getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_help, null, false));
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view last looked up, so breaking out of the block names exactly the
    // missing one.
    missingId: {
      id = R.id.help_text;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.open_web_button;
      TextView openWebButton = ViewBindings.findChildViewById(rootView, id);
      if (openWebButton == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityHelpBinding((LinearLayout) rootView, helpText, openWebButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
