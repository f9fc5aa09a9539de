/*
 * Holds typed references to the views inside a FrameLayout: an ad view, three Lottie animations, a
 * connect icon, the menu, rate and start/stop controls, a status card with its text, and two
 * nested card bindings. It offers only bind, so it is created on a view already in a tree, as
 * ActivityMainBinding does with main_content. bind looks each child up by ID in field order and
 * wraps package_card and server_card in their own binding classes. It throws at the first ID not
 * found.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class ContentMainBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final LottieAnimationView backgroundAnimation;

  @NonNull
  public final LottieAnimationView connectAnimation;

  @NonNull
  public final ImageView connectIcon;

  @NonNull
  public final TextView mainMenuButton;

  /**
   * This is a nested binding, not a view. bind finds the package_card view and wraps it, so the
   * card's children are reached through this object.
   */
  @NonNull
  public final PackageCardBinding packageCard;

  @NonNull
  public final TextView rateButton;

  @NonNull
  public final ServerCardBinding serverCard;

  @NonNull
  public final TextView sideMenuButton;

  @NonNull
  public final TextView startStopButton;

  @NonNull
  public final MaterialCardView startStopCard;

  @NonNull
  public final MaterialCardView statusCard;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LottieAnimationView successAnimation;

  private ContentMainBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull LottieAnimationView backgroundAnimation,
      @NonNull LottieAnimationView connectAnimation, @NonNull ImageView connectIcon,
      @NonNull TextView mainMenuButton, @NonNull PackageCardBinding packageCard,
      @NonNull TextView rateButton, @NonNull ServerCardBinding serverCard,
      @NonNull TextView sideMenuButton, @NonNull TextView startStopButton,
      @NonNull MaterialCardView startStopCard, @NonNull MaterialCardView statusCard,
      @NonNull TextView statusText, @NonNull LottieAnimationView successAnimation) {
    this.rootView = rootView;
    this.adView = adView;
    this.backgroundAnimation = backgroundAnimation;
    this.connectAnimation = connectAnimation;
    this.connectIcon = connectIcon;
    this.mainMenuButton = mainMenuButton;
    this.packageCard = packageCard;
    this.rateButton = rateButton;
    this.serverCard = serverCard;
    this.sideMenuButton = sideMenuButton;
    this.startStopButton = startStopButton;
    this.startStopCard = startStopCard;
    this.statusCard = statusCard;
    this.statusText = statusText;
    this.successAnimation = successAnimation;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the ID that was not found. Later lookups are skipped, so one absent
    // view hides any others absent after it.
    missingId: {
      id = R.id.ad_view;
      // ad_view is also an ID in ActivityServersBinding. The lookup searches only below this root,
      // so the two do not clash.
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.background_animation;
      LottieAnimationView backgroundAnimation = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAnimation == null) {
        break missingId;
      }

      id = R.id.connect_animation;
      LottieAnimationView connectAnimation = ViewBindings.findChildViewById(rootView, id);
      if (connectAnimation == null) {
        break missingId;
      }

      id = R.id.connect_icon;
      ImageView connectIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectIcon == null) {
        break missingId;
      }

      id = R.id.main_menu_button;
      TextView mainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuButton == null) {
        break missingId;
      }

      id = R.id.package_card;
      View packageCard = ViewBindings.findChildViewById(rootView, id);
      if (packageCard == null) {
        break missingId;
      }
      // The card is wrapped as soon as it is found, before the remaining lookups run. The work of
      // PackageCardBinding.bind is therefore done even if a later view turns out to be absent.
      PackageCardBinding binding_packageCard = PackageCardBinding.bind(packageCard);

      id = R.id.rate_button;
      TextView rateButton = ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.server_card;
      View serverCard = ViewBindings.findChildViewById(rootView, id);
      if (serverCard == null) {
        break missingId;
      }
      // As with package_card, the plain view is kept only long enough to build ServerCardBinding.
      ServerCardBinding binding_serverCard = ServerCardBinding.bind(serverCard);

      id = R.id.side_menu_button;
      TextView sideMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuButton == null) {
        break missingId;
      }

      id = R.id.start_stop_button;
      TextView startStopButton = ViewBindings.findChildViewById(rootView, id);
      if (startStopButton == null) {
        break missingId;
      }

      id = R.id.start_stop_card;
      // Both cards are typed as MaterialCardView, so the layout must declare that type or a
      // subclass for these assignments to succeed.
      MaterialCardView startStopCard = ViewBindings.findChildViewById(rootView, id);
      if (startStopCard == null) {
        break missingId;
      }

      id = R.id.status_card;
      MaterialCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.success_animation;
      LottieAnimationView successAnimation = ViewBindings.findChildViewById(rootView, id);
      if (successAnimation == null) {
        break missingId;
      }

      // The cast to FrameLayout is the first check of the root's type; until here rootView is used
      // only as a plain View.
      return new ContentMainBinding((FrameLayout) rootView, adView, backgroundAnimation,
          connectAnimation, connectIcon, mainMenuButton, binding_packageCard, rateButton,
          binding_serverCard, sideMenuButton, startStopButton, startStopCard, statusCard,
          statusText, successAnimation);
    }
    // Turns the numeric ID into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
