/*
 * Binds the share dialog's two text actions, QR code and share, below a LinearLayout root. inflate
 * builds a parentless tree and passes it to bind, which either returns a full binding or throws
 * naming the missing action.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogShareBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnQrCode;

  @NonNull
  public final TextView btnShare;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull TextView btnQrCode,
      @NonNull TextView btnShare) {
    this.rootView = rootView;
    this.btnQrCode = btnQrCode;
    this.btnShare = btnShare;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_share, null, false));
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // The QR code action is looked up before the share action, so if both are absent the error
    // names the QR code one.
    missingId: {
      id = R.id.btn_qr_code;
      TextView btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast of the root to LinearLayout is unchecked.
      return new DialogShareBinding((LinearLayout) rootView, btnQrCode, btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
