package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public abstract class ViewTagsKt {

    /**
     * Sets the tag holder for the given view.
     *
     * @param view The view to set the tag holder for.
     * @param tagHolder The tag holder to set.
     */
    public static final void setTagHolder(View view, TagHolder tagHolder) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Stored under the TAG_HOLDER key; passing null clears it.
        view.setTag(TagIds.TAG_HOLDER, tagHolder);
    }

}
