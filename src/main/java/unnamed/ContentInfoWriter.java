/*
 * Consumer that stores its held bundle under the "content_info" key of each bundle passed to
 * accept.
 */
package unnamed;

import android.os.Bundle;

public final class ContentInfoWriter implements BundleConsumer {
    public final Bundle content;

    public ContentInfoWriter(Bundle bundle) {
        this.content = bundle;
    }

    @Override
    public final void accept(Object obj) {
        ((Bundle) obj).putBundle("content_info", this.content);
    }
}
