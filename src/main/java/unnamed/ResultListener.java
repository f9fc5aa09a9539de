package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/**
 * Binder-capable callback. onResult takes one ObjectWrapper, and its boolean goes back to the
 * caller.
 */
public interface ResultListener extends IInterface {
    void onDataReceived(String str, Bundle bundle);

    boolean onResult(ObjectWrapper result);
}
