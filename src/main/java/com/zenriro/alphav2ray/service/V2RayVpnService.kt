/*
 * Hosts the core as a VpnService: onStartCommand hands openTun to the session, which calls it with
 * the selected config before starting the core. The tun descriptor stays in a field until
 * onDestroy, which stops the session first and then closes the interface.
 */
package com.zenriro.alphav2ray.service

import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zenriro.alphav2ray.dto.ServerConfig
import java.net.InetAddress

/**
 * The core behind a tun interface that takes all IPv4 traffic but that of the "SETTING" store's
 * bypass_apps.
 */
class V2RayVpnService : VpnService() {
    private val session = V2RayCoreSession(this)
    private var tun: ParcelFileDescriptor? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        session.start { config -> openTun(config) }
        // START_NOT_STICKY: the system does not restart this service after killing it.
        return START_NOT_STICKY
    }

    /**
     * establish() gives null when the system grants no interface (no VPN consent).
     */
    private fun openTun(config: ServerConfig): Boolean {
        val builder = Builder().setMtu(1500).addAddress(InetAddress.getByName("26.26.26.1"), 30)
            .addRoute(InetAddress.getByName("0.0.0.0"), 0).addDnsServer(InetAddress.getByName("1.1.1.1"))
            .setSession(config.remarks)
        val bypass = MMKV.mmkvWithID("SETTING", MMKV.MULTI_PROCESS_MODE).decodeString("bypass_apps") ?: "[]"
        // Gson yields null for a JSON null, and orEmpty turns that into no exclusions. The list is
        // read only here, so changes apply at the next start.
        Gson().fromJson(bypass, Array<String>::class.java).orEmpty().forEach {
            // A package that is no longer installed throws NameNotFoundException and is skipped,
            // so one stale entry does not stop the VPN from starting.
            try {
                builder.addDisallowedApplication(it)
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        tun = builder.establish()
        return tun != null
    }

    override fun onDestroy() {
        // The core stops before the interface closes; the safe call skips close when establish had
        // given null.
        session.stop()
        tun?.close()
        tun = null
        super.onDestroy()
    }
}
