/*
 * Pairs one ServerConfig with string details such as provider, country, IP and port, all mutable
 * properties.
 */
package com.zenriro.alphav2ray.dto

data class AlphaConfig(
    var config: ServerConfig,
    var provider: String,
    var img: String,
    var description: String,
    var support: String,
    var Country: String,
    var ISP: String,
    var IP: String,
    var Port: String,
    var Flag: String,
)
