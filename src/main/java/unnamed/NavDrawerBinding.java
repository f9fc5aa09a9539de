/*
 * Gives typed access to the navigation drawer's header animation and its menu entries, all inside
 * one scrolling root. There is no inflate method, so the caller passes an already inflated view to
 * bind, which looks up eleven required children by id and wraps them with the root. A missing
 * child stops the binding with an exception naming its resource. A root that is not a ScrollView
 * fails at the cast when the binding is built. Callers then reach the views through the public
 * final fields.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenriro.alphav2ray.R;

public final class NavDrawerBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutItem;

  @NonNull
  public final TextView exitItem;

  @NonNull
  public final LottieAnimationView headerAnimation;

  @NonNull
  public final TextView helpItem;

  @NonNull
  public final TextView moreAppsItem;

  @NonNull
  public final TextView privacyItem;

  @NonNull
  public final TextView rateItem;

  @NonNull
  public final TextView settingsItem;

  @NonNull
  public final TextView shareItem;

  @NonNull
  public final TextView telegramItem;

  @NonNull
  public final TextView themeItem;

  private NavDrawerBinding(@NonNull ScrollView rootView, @NonNull TextView aboutItem,
      @NonNull TextView exitItem, @NonNull LottieAnimationView headerAnimation,
      @NonNull TextView helpItem, @NonNull TextView moreAppsItem, @NonNull TextView privacyItem,
      @NonNull TextView rateItem, @NonNull TextView settingsItem, @NonNull TextView shareItem,
      @NonNull TextView telegramItem, @NonNull TextView themeItem) {
    this.rootView = rootView;
    this.aboutItem = aboutItem;
    this.exitItem = exitItem;
    this.headerAnimation = headerAnimation;
    this.helpItem = helpItem;
    this.moreAppsItem = moreAppsItem;
    this.privacyItem = privacyItem;
    this.rateItem = rateItem;
    this.settingsItem = settingsItem;
    this.shareItem = shareItem;
    this.telegramItem = telegramItem;
    this.themeItem = themeItem;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    int id;
    // Ids are tried in alphabetical order, and a null lookup breaks out with id left at that
    // value, so getResourceName below turns it into the full resource name. For example, if
    // about_item, exit_item and header_animation are found but help_item is not, the message names
    // help_item and nothing after it.
    missingId: {
      id = R.id.about_item;
      TextView aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = R.id.exit_item;
      TextView exitItem = ViewBindings.findChildViewById(rootView, id);
      if (exitItem == null) {
        break missingId;
      }

      id = R.id.header_animation;
      LottieAnimationView headerAnimation = ViewBindings.findChildViewById(rootView, id);
      if (headerAnimation == null) {
        break missingId;
      }

      id = R.id.help_item;
      TextView helpItem = ViewBindings.findChildViewById(rootView, id);
      if (helpItem == null) {
        break missingId;
      }

      id = R.id.more_apps_item;
      TextView moreAppsItem = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsItem == null) {
        break missingId;
      }

      id = R.id.privacy_item;
      TextView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.rate_item;
      TextView rateItem = ViewBindings.findChildViewById(rootView, id);
      if (rateItem == null) {
        break missingId;
      }

      id = R.id.settings_item;
      TextView settingsItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem == null) {
        break missingId;
      }

      id = R.id.share_item;
      TextView shareItem = ViewBindings.findChildViewById(rootView, id);
      if (shareItem == null) {
        break missingId;
      }

      id = R.id.telegram_item;
      TextView telegramItem = ViewBindings.findChildViewById(rootView, id);
      if (telegramItem == null) {
        break missingId;
      }

      id = R.id.theme_item;
      TextView themeItem = ViewBindings.findChildViewById(rootView, id);
      if (themeItem == null) {
        break missingId;
      }

      // The cast runs only after all eleven children are found, so a missing child is reported
      // before a wrong root type.
      return new NavDrawerBinding((ScrollView) rootView, aboutItem, exitItem, headerAnimation,
          helpItem, moreAppsItem, privacyItem, rateItem, settingsItem, shareItem, telegramItem,
          themeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
