/*
 * A Binder interface that takes request parameters and a file descriptor to share.
 */
package unnamed;

import android.os.IInterface;
import android.os.ParcelFileDescriptor;

public interface SharedFileService extends IInterface {
    void setRequestParams(RequestParams requestParams);

    void setFileDescriptor(ParcelFileDescriptor fileDescriptor);
}
