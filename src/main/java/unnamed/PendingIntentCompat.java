package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class PendingIntentCompat {
  public static final int PENDING_INTENT_FLAG_MUTABLE;

  static {
    int sdk = Build.VERSION.SDK_INT;
    int flag = 33554432;
    if (sdk < 31) {
      if (sdk >= 30) {
        String codename = Build.VERSION.CODENAME;
        // on API 30 only preview builds with a codename from S to Z get the flag
        if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
          flag = 0;
        }
      } else {
        flag = 0;
      }
    }
    PENDING_INTENT_FLAG_MUTABLE = flag;
  }

  public static PendingIntent getBroadcastCompat(Context context, int requestCode, Intent intent, int flags) {
    return PendingIntent.getBroadcast(context, requestCode, intent, flags);
  }
}
