package com.zenriro.alphav2ray.service

import android.content.Context

/**
 * Starts the VPN service, or the proxy-only one when the "SETTING" store's pref_mode is not VPN.
 */
object V2RayServiceManager {
    fun startV2Ray(context: Context) {
        TODO("issue 7")
    }
}
