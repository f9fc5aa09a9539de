/*
 * Lists the four link-based proxy protocols: Utils.getConfigType matches a link's lowercased
 * scheme, and ServerActivity matches value.
 */
package com.zenriro.alphav2ray.dto

/**
 * value is the "createConfigType" extra, text the label shown to the user, scheme the link prefix.
 */
enum class EConfigType(val value: Int, val text: String, val scheme: String) {
    VMESS(1, "VMess", "vmess"),
    VLESS(2, "VLESS", "vless"),
    TROJAN(3, "Trojan", "trojan"),
    SHADOWSOCKS(4, "Shadowsocks", "ss")
}
