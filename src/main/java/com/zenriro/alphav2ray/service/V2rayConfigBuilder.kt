/*
 * Turns one ServerConfig and a routing-mode string into the JSON text the core loads. build
 * assembles plain Kotlin maps and lists and serializes them once with Gson, so the JSON keys are
 * exactly the map keys. proxyOutbound maps the OutboundBean per protocol, and rules picks the
 * routing rules. Empty bean strings get core defaults here, not in storage.
 */
package com.zenriro.alphav2ray.service

import com.google.gson.Gson
import com.zenriro.alphav2ray.dto.EConfigType
import com.zenriro.alphav2ray.dto.ERoutingMode
import com.zenriro.alphav2ray.dto.ServerConfig

/**
 * The core's JSON config: local socks and http inbounds, the proxy outbound from the server
 * config, and the routing rules of the chosen routing mode (ERoutingMode.value).
 */
object V2rayConfigBuilder {
    /**
     * These are fixed ports for the socks and http inbounds, which listen only on 127.0.0.1.
     */
    const val SOCKS_PORT = 10808
    const val HTTP_PORT = 10809

    fun build(config: ServerConfig, routingMode: String): String {
        // Sniffing on the socks inbound replaces an IP destination with the domain seen in HTTP or
        // TLS traffic, so the domain rules can match it.
        val inbounds = listOf(
            mapOf("tag" to "socks", "listen" to "127.0.0.1", "port" to SOCKS_PORT, "protocol" to "socks",
                "settings" to mapOf("auth" to "noauth", "udp" to true),
                "sniffing" to mapOf("enabled" to true, "destOverride" to listOf("http", "tls"))),
            mapOf("tag" to "http", "listen" to "127.0.0.1", "port" to HTTP_PORT, "protocol" to "http")
        )
        // Order matters: the core sends traffic that matches no rule to the first outbound, so the
        // proxy must stay first. direct and block serve only as rule targets.
        val outbounds = listOf(
            proxyOutbound(config),
            mapOf("tag" to "direct", "protocol" to "freedom"),
            mapOf("tag" to "block", "protocol" to "blackhole")
        )
        // IPIfNonMatch resolves a domain that matched no domain rule and tries the IP rules again.
        // For example, a site hosted on a geoip:cn address still goes direct in the mainland
        // modes.
        val root = mapOf(
            "log" to mapOf("loglevel" to "warning"),
            "inbounds" to inbounds,
            "outbounds" to outbounds,
            "dns" to mapOf("servers" to listOf("1.1.1.1", "8.8.8.8")),
            "routing" to mapOf("domainStrategy" to "IPIfNonMatch", "rules" to rules(routingMode))
        )
        return Gson().toJson(root)
    }

    private fun proxyOutbound(config: ServerConfig): Map<String, Any> {
        // A config without an outbound makes build throw IllegalArgumentException, which
        // V2RayCoreSession.start catches as a failed start.
        val bean = config.proxyOutbound ?: throw IllegalArgumentException("config has no outbound")
        val settings = when (config.configType) {
            // VMess takes its cipher from method, with auto when empty and alterId 0. VLESS sends
            // encryption none by default, plus its flow.
            EConfigType.VMESS -> vnext(bean.serverAddress, bean.serverPort,
                mapOf("id" to bean.id, "alterId" to 0, "security" to bean.method.ifEmpty { "auto" }))
            EConfigType.VLESS -> vnext(bean.serverAddress, bean.serverPort,
                mapOf("id" to bean.id, "encryption" to bean.encryption.ifEmpty { "none" }, "flow" to bean.flow))
            EConfigType.TROJAN -> servers(mapOf("address" to bean.serverAddress, "port" to bean.serverPort,
                "password" to bean.password, "flow" to bean.flow))
            EConfigType.SHADOWSOCKS -> servers(mapOf("address" to bean.serverAddress, "port" to bean.serverPort,
                "password" to bean.password, "method" to bean.method))
        }
        val stream = mutableMapOf<String, Any>("network" to bean.network.ifEmpty { "tcp" },
            "security" to bean.security.ifEmpty { "none" })
        // Only tls adds tlsSettings, and the server name falls back to host: sni "" and host h
        // give serverName h.
        if (bean.security == "tls") {
            stream["tlsSettings"] = mapOf("serverName" to bean.sni.ifEmpty { bean.host }, "allowInsecure" to false)
        }
        // The transport block follows the network, and tcp gets a header block only when
        // headerType is http.
        when (bean.network) {
            "ws" -> stream["wsSettings"] = mapOf("path" to bean.path, "headers" to mapOf("Host" to bean.host))
            "grpc" -> stream["grpcSettings"] = mapOf("serviceName" to bean.serviceName)
            "kcp" -> stream["kcpSettings"] = mapOf("header" to mapOf("type" to bean.headerType.ifEmpty { "none" }))
            "tcp" -> if (bean.headerType == "http") stream["tcpSettings"] = mapOf("header" to mapOf("type" to "http"))
        }
        // The protocol is the enum name in lowercase, not its link scheme: SHADOWSOCKS gives
        // "shadowsocks" where the scheme is "ss".
        return mapOf("tag" to "proxy", "protocol" to config.configType.name.lowercase(),
            "settings" to settings, "streamSettings" to stream)
    }

    private fun vnext(address: String, port: Int, user: Map<String, Any>) =
        mapOf("vnext" to listOf(mapOf("address" to address, "port" to port, "users" to listOf(user))))

    private fun servers(server: Map<String, Any>) = mapOf("servers" to listOf(server))

    private fun rules(routingMode: String): List<Map<String, Any>> {
        val lan = mapOf("type" to "field", "ip" to listOf("geoip:private"), "outboundTag" to "direct")
        val mainland = listOf(
            mapOf("type" to "field", "ip" to listOf("geoip:cn"), "outboundTag" to "direct"),
            mapOf("type" to "field", "domain" to listOf("geosite:cn"), "outboundTag" to "direct")
        )
        // Any value not listed here gets no rules, so all traffic goes to the first outbound, the
        // proxy.
        return when (routingMode) {
            ERoutingMode.BYPASS_LAN.value -> listOf(lan)
            ERoutingMode.BYPASS_MAINLAND.value -> mainland
            ERoutingMode.BYPASS_LAN_MAINLAND.value -> listOf(lan) + mainland
            // Global direct is one catch-all rule over tcp and udp, so the proxy outbound is built
            // but never chosen.
            ERoutingMode.GLOBAL_DIRECT.value -> listOf(mapOf("type" to "field", "network" to "tcp,udp", "outboundTag" to "direct"))
            else -> emptyList()
        }
    }
}
