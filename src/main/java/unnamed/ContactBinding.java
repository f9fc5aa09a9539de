/*
 * Collects typed references to the cards, text views and nested layouts of a screen whose root is
 * a ConstraintLayout, so callers reach each view through a field instead of repeated lookups. The
 * static bind method searches the given root for each child ID in a fixed order and stops at the
 * first one it cannot find. Only when every lookup succeeds does it build the object through the
 * private constructor, which just stores the references. A binding is therefore either complete,
 * with all of its fields set, or never created; a missing view surfaces as a NullPointerException
 * naming its resource.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zenriro.alphav2ray.R;

public final class ContactBinding {
    /**
     * Each card field holds the view found under the matching R.id entry in bind; the NonNull
     * marks hold because bind returns only after every lookup produced a non-null view.
     */
    @NonNull
    public final MaterialCardView apkChannel;
    @NonNull
    public final MaterialCardView chatIran;
    @NonNull
    public final MaterialCardView chatMain;
    @NonNull
    public final MaterialCardView configChannel;
    @NonNull
    public final MaterialCardView contactAlphamain;
    @NonNull
    public final MaterialCardView contactBot;
    /**
     * Kept private and set to the same object as rootLayout, because bind passes the cast root
     * view for both constructor arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Public reference to the root layout; it is the very view passed to bind, not a child found
     * by ID.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialCardView contactVpnStock;
    /**
     * Both nested layouts are looked up by ID like the cards, so they must be ConstraintLayout
     * instances in the inflated tree or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout devContactBtnsLayout;
    @NonNull
    public final ConstraintLayout devContactLayout;
    /**
     * The two text views come from dev_info_textView and dev_textView; any TextView subclass in
     * the layout passes the cast.
     */
    @NonNull
    public final TextView devInfoTextView;
    @NonNull
    public final TextView devTextView;
    @NonNull
    public final MaterialCardView fbUs;
    @NonNull
    public final MaterialCardView sshStore;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null; the constructor itself only stores references and performs no checks.
     */
    private ContactBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView apkChannel,
            @NonNull MaterialCardView chatIran,
            @NonNull MaterialCardView chatMain,
            @NonNull MaterialCardView configChannel,
            @NonNull MaterialCardView contactAlphamain,
            @NonNull MaterialCardView contactBot,
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialCardView contactVpnStock,
            @NonNull ConstraintLayout devContactBtnsLayout,
            @NonNull ConstraintLayout devContactLayout,
            @NonNull TextView devInfoTextView,
            @NonNull TextView devTextView,
            @NonNull MaterialCardView fbUs,
            @NonNull MaterialCardView sshStore) {
        this.rootView = rootView;
        this.apkChannel = apkChannel;
        this.chatIran = chatIran;
        this.chatMain = chatMain;
        this.configChannel = configChannel;
        this.contactAlphamain = contactAlphamain;
        this.contactBot = contactBot;
        this.rootLayout = rootLayout;
        this.contactVpnStock = contactVpnStock;
        this.devContactBtnsLayout = devContactBtnsLayout;
        this.devContactLayout = devContactLayout;
        this.devInfoTextView = devInfoTextView;
        this.devTextView = devTextView;
        this.fbUs = fbUs;
        this.sshStore = sshStore;
    }

    /**
     * Looks up each required child of rootView with ViewBindings.findChildViewById and returns a
     * populated binding, throwing instead of returning a partly filled one. The nested ifs fix the
     * lookup order: apk_channel first, ssh_store last.
     */
    @NonNull
    public static ContactBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when the chain falls through it still holds the
        // ID that failed; for example, if chat_main is absent, the message names chat_main, not
        // apk_channel.
        int id = R.id.apk_channel;
        MaterialCardView apkChannel = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (apkChannel != null) {
            id = R.id.chat_iran;
            MaterialCardView chatIran = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (chatIran != null) {
                id = R.id.chat_main;
                MaterialCardView chatMain = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                if (chatMain != null) {
                    id = R.id.config_channel;
                    MaterialCardView configChannel = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                    if (configChannel != null) {
                        id = R.id.contact_alphamain;
                        MaterialCardView contactAlphamain = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                        if (contactAlphamain != null) {
                            id = R.id.contact_bot;
                            MaterialCardView contactBot = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                            if (contactBot != null) {
                                // The root is not searched by ID but cast directly, so a root that
                                // is not a ConstraintLayout fails here with ClassCastException,
                                // though only after the first six cards were found.
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                id = R.id.contact_vpn_stock;
                                MaterialCardView contactVpnStock = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                if (contactVpnStock != null) {
                                    id = R.id.dev_contact_btns_layout;
                                    ConstraintLayout devContactBtnsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (devContactBtnsLayout != null) {
                                        id = R.id.dev_contact_layout;
                                        ConstraintLayout devContactLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (devContactLayout != null) {
                                            id = R.id.dev_info_textView;
                                            TextView devInfoTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (devInfoTextView != null) {
                                                id = R.id.dev_textView;
                                                TextView devTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (devTextView != null) {
                                                    id = R.id.fb_us;
                                                    MaterialCardView fbUs = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                    if (fbUs != null) {
                                                        id = R.id.ssh_store;
                                                        MaterialCardView sshStore = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                        if (sshStore != null) {
                                                            // Reached only when every lookup returned non-null;
                                                            // the root is cast again for the rootView argument,
                                                            // giving both root fields the same object.
                                                            return new ContactBinding(
                                                                    (ConstraintLayout) rootView,
                                                                    apkChannel,
                                                                    chatIran,
                                                                    chatMain,
                                                                    configChannel,
                                                                    contactAlphamain,
                                                                    contactBot,
                                                                    rootLayout,
                                                                    contactVpnStock,
                                                                    devContactBtnsLayout,
                                                                    devContactLayout,
                                                                    devInfoTextView,
                                                                    devTextView,
                                                                    fbUs,
                                                                    sshStore);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup; getResourceName turns the numeric ID into its
        // package:type/entry name for the message, and would itself throw
        // Resources.NotFoundException if the ID had no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
