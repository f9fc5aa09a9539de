/*
 * Stores one server as ServerActivity saves it: configType decides how V2rayConfigBuilder maps
 * proxyOutbound, and a null outbound makes that build throw.
 */
package com.zenriro.alphav2ray.dto

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A custom config as stored (Gson): the proxy outbound carries the server.
 */
data class ServerConfig(
    var configType: EConfigType = EConfigType.VMESS,
    var remarks: String = "",
    var subscriptionId: String = "",
    var addedTime: Long = System.currentTimeMillis(),
    var proxyOutbound: V2rayConfig.OutboundBean? = null
) {
    /**
     * Formatted on every read, in the device time zone; Locale.US keeps the digits ASCII.
     */
    val addedTimeText: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(addedTime))
}
