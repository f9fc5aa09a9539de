// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): initialises nothing.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Calls back at once, with no adapters; the SDK calls back later, after its setup.
            listener.onInitializationComplete(Collections::emptyMap);
        }
    }
}
