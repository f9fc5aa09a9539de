/*
 * Works out once, when the class loads, whether PendingIntent.FLAG_MUTABLE applies on this device,
 * and stores 0 where it doesn't. getBroadcastCompat creates broadcast PendingIntents unchanged.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public abstract class PendingIntentCompat {
  public static final int PENDING_INTENT_FLAG_MUTABLE;

  static {
    int sdk = Build.VERSION.SDK_INT;
    // FLAG_MUTABLE is a compile-time constant inlined into this class, so reading it touches no
    // platform class at run time on older releases.
    int flag = PendingIntent.FLAG_MUTABLE;
    if (sdk < Build.VERSION_CODES.S) {
      if (sdk >= Build.VERSION_CODES.R) {
        String codename = Build.VERSION.CODENAME;
        // on API 30 only preview builds with a codename from S to Z get the flag
        if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
          flag = 0;
        }
      } else {
        // Releases below R never get the flag.
        flag = 0;
      }
    }
    PENDING_INTENT_FLAG_MUTABLE = flag;
  }

  public static PendingIntent getBroadcastCompat(Context context, int requestCode, Intent intent, int flags) {
    // Flags pass through unchanged, so callers must OR in PENDING_INTENT_FLAG_MUTABLE themselves
    // where they want it.
    return PendingIntent.getBroadcast(context, requestCode, intent, flags);
  }
}
