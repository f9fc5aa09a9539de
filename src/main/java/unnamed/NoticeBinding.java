/*
 * Binds the notice layout's title, body text and close button, which carries its own text label,
 * to typed fields. inflate creates the layout with no parent and passes it to bind. bind looks up
 * the four children by id in turn and builds the binding, or throws NullPointerException naming
 * the first id it could not find.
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

public final class NoticeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView closeButton;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  private NoticeBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView closeButton,
      @NonNull TextView closeText, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.closeText = closeText;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.notice, null, false));
  }

  @NonNull
  public static NoticeBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the failed id. For example, a
    // layout without text reports text even if title is also absent, since title is checked later.
    missingId: {
      id = R.id.close_button;
      MaterialCardView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NoticeBinding((LinearLayout) rootView, closeButton, closeText, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
