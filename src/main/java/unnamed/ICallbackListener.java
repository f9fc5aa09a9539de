/*
 * Binder interface with one callback that passes two strings.
 */
package unnamed;

import android.os.IInterface;

public interface ICallbackListener extends IInterface {
    void onCallback(String first, String second);
}
