/*
 * Runs the proxy core for whichever service owns it and links it to the UI only through
 * V2RayServiceManager's broadcasts, with no reference to any activity. start reads the selected
 * server from the multi-process "MAIN" store and lets the owner open its interface. It then builds
 * the core config with the "SETTING" store's routing mode, and only after the core runs does it
 * register the receiver. stop undoes this once.
 */
package com.zenriro.alphav2ray.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.tencent.mmkv.MMKV
import com.zenriro.alphav2ray.R
import com.zenriro.alphav2ray.dto.ERoutingMode
import com.zenriro.alphav2ray.dto.ServerConfig
import com.zenriro.alphav2ray.ui.MainActivity
import libv2ray.V2RayPoint
import unnamed.AppPreferences
import kotlin.concurrent.thread

/**
 * The core inside one service: started from the selected config, it answers the UI's messages
 * (key 1 state, 4 stop, 6 delay test) until it stops.
 */
class V2RayCoreSession(private val service: Service) {
    private val point = V2RayPoint()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("key", 0)) {
                1 -> V2RayServiceManager.sendMsgToUi(service, if (point.isRunning) 11 else 12)
                4 -> {
                    // stop() runs first, so the receiver is unregistered and 41 sent before
                    // stopSelf leads to onDestroy, whose own stop() then returns early.
                    stop()
                    service.stopSelf()
                }
                // The delay test blocks on the network, so it runs on its own thread rather than
                // on the main thread that runs onReceive.
                6 -> thread { V2RayServiceManager.sendMsgToUi(service, 61, measureDelay()) }
            }
        }
    }

    /**
     * openTun sets up the VPN interface for the config, false when there is none. Without a
     * config, interface or core, the UI hears 32 and the service stops.
     */
    fun start(openTun: (ServerConfig) -> Boolean) {
        // Any failure reading or parsing the stored selection counts as no config, which the check
        // below turns into a failed start.
        val config = try {
            AppPreferences.INSTANCE.getServerConfig(MMKV.mmkvWithID("MAIN", MMKV.MULTI_PROCESS_MODE).decodeString("SELECTED_SERVER"))
        } catch (e: Exception) {
            null
        }
        // This is called before any check: a service begun through startForegroundService must
        // enter the foreground promptly, even when it is about to fail and stop.
        service.startForeground(1, notification(config?.remarks.orEmpty()))
        try {
            check(config != null && openTun(config)) { "no config or VPN interface" }
            // A missing routing_mode falls back to the global-proxy value. The routing mode is
            // read only here, so a change takes effect at the next start.
            val routing = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).decodeString("routing_mode", ERoutingMode.GLOBAL_PROXY.value)
            point.setConfigureFileContent(V2rayConfigBuilder.build(config!!, routing))
            point.runLoop(false)
        } catch (e: Exception) {
            V2RayServiceManager.sendMsgToUi(service, 32)
            service.stopSelf()
            return
        }
        // The receiver is registered only after the core runs, so a failed start returns with
        // nothing to unregister.
        V2RayServiceManager.registerReceiver(service, receiver, V2RayServiceManager.ACTION_SERVICE)
        V2RayServiceManager.sendMsgToUi(service, 31)
    }

    fun stop() {
        // The guard makes stop idempotent. A second call from onDestroy after a key-4 stop, or a
        // call after a failed start, touches neither the core nor the receiver.
        if (!point.isRunning) return
        point.stopLoop()
        service.unregisterReceiver(receiver)
        V2RayServiceManager.sendMsgToUi(service, 41)
    }

    /**
     * Both branches yield a line of text, so the delay thread never throws; an error without a
     * message shows its class name.
     */
    private fun measureDelay(): String = try {
        "\u2705 Success: Server connection took ${point.measureDelay()}ms"
    } catch (e: Exception) {
        "\u274C Failure: ${e.message ?: e.javaClass.simpleName}"
    }

    private fun notification(text: String): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            (service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(NotificationChannel("v2ray_service", "VPN service", NotificationManager.IMPORTANCE_LOW))
        }
        val open = PendingIntent.getActivity(service, 0, Intent(service, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(service, "v2ray_service")
            .setSmallIcon(R.drawable.ic_cloud_done)
            .setContentTitle(service.getString(R.string.app_name))
            .setContentText(text)
            .setContentIntent(open)
            .setOngoing(true)
            .build()
    }
}
