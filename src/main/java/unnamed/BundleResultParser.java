/*
 * Turns a finished asynchronous result into its Bundle, or into an IOException when the task did
 * not succeed.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public final class BundleResultParser implements TaskContinuation {
    public static final BundleResultParser INSTANCE = new BundleResultParser();

    private BundleResultParser() {
    }

    @Override
    public final Object convert(AsyncResult result) throws IOException {
        if (result.isSuccessful()) {
            return (Bundle) result.getResult();
        }
        if (Log.isLoggable("Rpc", Log.DEBUG)) {
            String message = String.valueOf(result.getException());
            new StringBuilder(message.length() + 22).append("Error making request: ").append(message);
        }
        // A failed result always ends here, wrapping the task's exception as the cause under the
        // message SERVICE_NOT_AVAILABLE.
        throw new IOException("SERVICE_NOT_AVAILABLE", result.getException());
    }
}
