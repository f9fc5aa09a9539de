/*
 * Holds six mutable string fields; data-class equality compares all six.
 */
package com.zenriro.alphav2ray.dto

data class CustomConfig(
    var name: String,
    var link: String,
    var info: String,
    var support: String,
    var porvider: String,
    var img: String
)
