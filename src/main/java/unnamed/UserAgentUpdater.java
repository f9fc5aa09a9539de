/*
 * Lazily created singleton that remembers the platform's default WebView user agent. When the
 * agent differs from the last value seen, it may persist the new value to a private preferences
 * file. The in-memory value is updated on every change whether or not it was stored, so later
 * calls with the same agent skip the write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebSettings;

public final class UserAgentUpdater {
    private static UserAgentUpdater instance;
    String userAgent;

    private UserAgentUpdater() {
    }

    public static UserAgentUpdater getInstance() {
        if (instance == null) {
            instance = new UserAgentUpdater();
        }
        return instance;
    }

    public final void updateUserAgent(Context context) {
        AdLog.debug("Updating user agent.");
        String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
        if (!defaultUserAgent.equals(this.userAgent)) {
            Context storageContext = ContextHelper.getStorageContext(context);
            // Persisted when the platform check passes or no separate storage context exists.
            if (ApiCheck.isSupported() || storageContext == null) {
                String defaultUserAgent2 = WebSettings.getDefaultUserAgent(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit().putString("user_agent", defaultUserAgent2);
                // Without a storage context the edit is applied asynchronously; otherwise the
                // committer helper handles it.
                if (storageContext == null) {
                    editor.apply();
                } else {
                    PrefsCommitter.commit(context, editor, "admob_user_agent");
                }
            }
            this.userAgent = defaultUserAgent;
        }
        AdLog.debug("User agent is updated.");
    }
}
