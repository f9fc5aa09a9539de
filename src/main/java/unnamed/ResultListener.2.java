package unnamed;

import android.os.IInterface;

/**
 * Binder-capable callback. onResult takes one WrappedObject, and its boolean goes back to the
 * caller.
 */
public interface ResultListener extends IInterface {
  boolean onResult(WrappedObject result);
}
