// Stand-in for Toasty (es.dmoral.toasty.Toasty), which no registry here serves: a real Toast whose
// text is the message, shown in a coloured rounded box with an optional icon.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private static final int ERROR = 0xFFD50000, INFO = 0xFF3F51B5, SUCCESS = 0xFF388E3C, WARNING = 0xFFFFA900;

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast error(Context context, int message, int duration, boolean withIcon) {
        return error(context, context.getString(message), duration, withIcon);
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        // These icons are platform drawables from android.R. Toasty ships its own icon resources,
        // so the look differs from the library even after the white tint below.
        return make(context, message, android.R.drawable.ic_delete, ERROR, duration, withIcon, true);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, android.R.drawable.ic_dialog_info, INFO, duration, withIcon, true);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast success(Context context, int message, int duration, boolean withIcon) {
        return success(context, context.getString(message), duration, withIcon);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, android.R.drawable.checkbox_on_background, SUCCESS, duration, withIcon, true);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT, true);
    }

    public static Toast warning(Context context, CharSequence message, int duration, boolean withIcon) {
        return make(context, message, android.R.drawable.ic_dialog_alert, WARNING, duration, withIcon, true);
    }

    /** iconRes is a drawable, tintColorRes a colour resource: the box takes that colour when shouldTint. */
    public static Toast custom(Context context, CharSequence message, int iconRes, int tintColorRes,
                               int duration, boolean withIcon, boolean shouldTint) {
        // Context.getColor needs API level 23. Toasty resolves the colour through ContextCompat,
        // which also works on older levels.
        return make(context, message, iconRes, context.getColor(tintColorRes), duration, withIcon, shouldTint);
    }

    private static Toast make(Context context, CharSequence message, int iconRes, int tint,
                              int duration, boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, message, duration);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding((int) (16 * dp), (int) (10 * dp), (int) (16 * dp), (int) (10 * dp));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * dp);
        background.setColor(shouldTint ? tint : 0xFF353A3E);
        box.setBackground(background);
        if (withIcon) {
            ImageView icon = new ImageView(context);
            Drawable drawable = context.getDrawable(iconRes).mutate();
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            icon.setImageDrawable(drawable);
            box.addView(icon, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(16);
        text.setPadding(withIcon ? (int) (8 * dp) : 0, 0, 0, 0);
        box.addView(text);
        toast.setView(box);
        return toast;
    }
}
