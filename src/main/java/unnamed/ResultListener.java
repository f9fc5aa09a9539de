package unnamed;

import android.os.Bundle;

public interface ResultListener {
    void onDataReceived(String str, Bundle bundle);
}
