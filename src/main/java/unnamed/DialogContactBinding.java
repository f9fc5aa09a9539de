/*
 * Holds the three TextView buttons of the dialog_contact layout, rooted at a LinearLayout. inflate
 * creates the tree with no parent. bind finds bot_button, channel_button and website_button in
 * that order and builds the binding only if all three exist.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogContactBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView botButton;

  @NonNull
  public final TextView channelButton;

  @NonNull
  public final TextView websiteButton;

  private DialogContactBinding(@NonNull LinearLayout rootView, @NonNull TextView botButton,
      @NonNull TextView channelButton, @NonNull TextView websiteButton) {
    this.rootView = rootView;
    this.botButton = botButton;
    this.channelButton = channelButton;
    this.websiteButton = websiteButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_contact, null, false));
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id as the first ID not found, and the code after the block reports that one
    // alone.
    missingId: {
      id = R.id.bot_button;
      TextView botButton = ViewBindings.findChildViewById(rootView, id);
      if (botButton == null) {
        break missingId;
      }

      id = R.id.channel_button;
      TextView channelButton = ViewBindings.findChildViewById(rootView, id);
      if (channelButton == null) {
        break missingId;
      }

      id = R.id.website_button;
      TextView websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root is cast to LinearLayout here, so any
      // other root type fails with ClassCastException.
      return new DialogContactBinding((LinearLayout) rootView, botButton, channelButton,
          websiteButton);
    }
    // The message carries the resource name of the absent ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
