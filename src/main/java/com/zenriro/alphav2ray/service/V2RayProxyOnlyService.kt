/*
 * Hosts the core with no interface: V2RayCoreSession does all the work, and this service only
 * starts and stops it.
 */
package com.zenriro.alphav2ray.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The core alone: apps reach it through its local socks and http proxies, with no VPN consent.
 */
class V2RayProxyOnlyService : Service() {
    private val session = V2RayCoreSession(this)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This lambda stands where openTun goes and always succeeds, so the start depends only on
        // the selected config and the core.
        session.start { true }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        session.stop()
        super.onDestroy()
    }
}
