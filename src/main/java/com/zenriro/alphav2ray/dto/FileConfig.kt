/*
 * Bundles a v2ray string with provider, host, port, country and ISP text fields; only version is
 * numeric.
 */
package com.zenriro.alphav2ray.dto

data class FileConfig(
    var v2ray: String,
    var provider: String,
    var description: String,
    var support: String,
    var host: String,
    var port: String,
    var country: String,
    var countryCode: String,
    var isp: String,
    var version: Int
)
