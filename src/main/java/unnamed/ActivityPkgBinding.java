/*
 * Holds typed references to the views of the activity_pkg layout, rooted at a LinearLayout: a
 * banner ad, a contact button and a RecyclerView. inflate creates the tree with no parent and
 * passes it to bind. bind finds banner_ad, contact_button and pkg_list in that order and stops at
 * the first one that is absent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.zenriro.alphav2ray.R;

public final class ActivityPkgBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView bannerAd;

  @NonNull
  public final TextView contactButton;

  @NonNull
  public final RecyclerView pkgList;

  private ActivityPkgBinding(@NonNull LinearLayout rootView, @NonNull AdView bannerAd,
      @NonNull TextView contactButton, @NonNull RecyclerView pkgList) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.contactButton = contactButton;
    this.pkgList = pkgList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkgBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_pkg, null, false));
  }

  @NonNull
  public static ActivityPkgBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the lookup that failed, so only the first absent view is reported
    // even if later ones are absent too.
    missingId: {
      id = R.id.banner_ad;
      AdView bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.contact_button;
      TextView contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.pkg_list;
      RecyclerView pkgList = ViewBindings.findChildViewById(rootView, id);
      if (pkgList == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // surfaces here as a ClassCastException.
      return new ActivityPkgBinding((LinearLayout) rootView, bannerAd, contactButton, pkgList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
