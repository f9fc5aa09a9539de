package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.zenriro.alphav2ray.R;

public final class DialogContactBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout botButton;

  @NonNull
  public final LinearLayout channelButton;

  @NonNull
  public final LinearLayout websiteButton;

  private DialogContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout botButton,
      @NonNull LinearLayout channelButton, @NonNull LinearLayout websiteButton) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bot_button;
      LinearLayout botButton = ViewBindings.findChildViewById(rootView, id);
      if (botButton == null) {
        break missingId;
      }

      id = R.id.channel_button;
      LinearLayout channelButton = ViewBindings.findChildViewById(rootView, id);
      if (channelButton == null) {
        break missingId;
      }

      id = R.id.website_button;
      LinearLayout websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      return new DialogContactBinding((LinearLayout) rootView, botButton, channelButton,
          websiteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
