/*
 * Links the UI and the services through two in-app broadcast actions, and picks which service to
 * start. ACTION_SERVICE carries commands to the running V2RayCoreSession, and ACTION_ACTIVITY
 * carries its replies to the UI.
 */
package com.zenriro.alphav2ray.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import com.tencent.mmkv.MMKV

/**
 * Starts the VPN service, or the proxy-only one when the "SETTING" store's pref_mode is not VPN.
 */
object V2RayServiceManager {
    const val ACTION_SERVICE = "com.zenriro.alphav2ray.action.service"
    const val ACTION_ACTIVITY = "com.zenriro.alphav2ray.action.activity"

    fun startV2Ray(context: Context) {
        // Only a missing pref_mode or the exact string "VPN" selects the VPN service; any other
        // value runs the proxy-only service.
        val mode = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).decodeString("pref_mode") ?: "VPN"
        val service = if (mode == "VPN") V2RayVpnService::class.java else V2RayProxyOnlyService::class.java
        // Either service must call startForeground soon after this, which V2RayCoreSession.start
        // does before any other step.
        ContextCompat.startForegroundService(context, Intent(context, service))
    }

    /**
     * A message to the UI (action.activity): key 11/12 running or not, 31/32 start success or
     * failure, 41 stopped, 61 the delay test's text in "content".
     */
    fun sendMsgToUi(context: Context, key: Int, content: String? = null) {
        // setPackage limits delivery to this app's receivers. content is put even when null, so
        // every key other than 61 arrives with no text.
        context.sendBroadcast(
            Intent(ACTION_ACTIVITY).setPackage(context.packageName).putExtra("key", key).putExtra("content", content)
        )
    }

    /**
     * Both sides' messages stay inside this app (setPackage), so the receiver is not exported.
     */
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, action: String) {
        // The RECEIVER_NOT_EXPORTED flag exists only from Android 13; older versions take the
        // plain two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(receiver, IntentFilter(action))
        }
    }
}
