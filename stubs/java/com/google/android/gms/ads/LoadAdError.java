// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code the real SDK reports when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /**
     * A helper found only in this stub; the SDK's load errors also carry response info, which is
     * absent here.
     */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
