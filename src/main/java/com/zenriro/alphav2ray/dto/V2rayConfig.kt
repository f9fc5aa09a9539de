/*
 * Holds the per-server fields that ServerActivity edits and V2rayConfigBuilder turns into the
 * core's proxy outbound. Empty strings stand for defaults that the builder fills in at build time,
 * so the stored config keeps them empty.
 */
package com.zenriro.alphav2ray.dto

class V2rayConfig {
    /**
     * One server: id is the VMess/VLESS user id, password the Trojan/Shadowsocks one, method the
     * Shadowsocks cipher; network is tcp, ws, grpc or kcp and security tls or none.
     */
    data class OutboundBean(
        var serverAddress: String = "",
        var serverPort: Int = 0,
        var id: String = "",
        var password: String = "",
        var method: String = "",
        var flow: String = "",
        var encryption: String = "",
        var network: String = "tcp",
        var security: String = "",
        var sni: String = "",
        var host: String = "",
        var path: String = "",
        var serviceName: String = "",
        var headerType: String = ""
    )
}
