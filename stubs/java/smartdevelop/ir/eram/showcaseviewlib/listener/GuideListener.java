// Stand-in for GuideView's GuideListener (smartdevelop.ir.eram.showcaseviewlib), which no registry
// here serves: told, with the target view, when a tip has been dismissed.
package smartdevelop.ir.eram.showcaseviewlib.listener;

import android.view.View;

public interface GuideListener {
    void onDismiss(View view);
}
