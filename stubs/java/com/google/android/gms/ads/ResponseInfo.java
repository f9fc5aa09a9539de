// Stand-in for Google Mobile Ads (com.google.android.gms.ads): never created, since no ad fills.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
