/*
 * Describes a server by country, address, port and EConfigType, keeping ping as text beside a
 * Boolean working flag.
 */
package com.zenriro.alphav2ray.dto

data class MyServer(
    var Country: String,
    var ISP: String,
    var IP: String,
    var Port: String,
    var Type: EConfigType,
    var V2ray: String,
    var Flag: String,
    var Ping: String,
    var Path: String,
    var uuid: String,
    var working: Boolean
)
