/*
 * Lists four fixed choices that carry no data; their ordinals follow declaration order.
 */
package com.zenriro.alphav2ray.dto

enum class ConfigMethod{
    File,
    Custom,
    Custom_SNI,
    Default
}
