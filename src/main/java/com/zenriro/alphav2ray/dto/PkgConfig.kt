package com.zenriro.alphav2ray.dto

data class PkgConfig(
    var name: String,
    var support: String,
    var note: String,
    var info: String,
    var img: String,
    var is_shadow: Boolean
)
