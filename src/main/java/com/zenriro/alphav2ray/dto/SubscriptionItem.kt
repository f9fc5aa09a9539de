/*
 * Holds one subscription's label, link and enabled flag, with its creation time in epoch
 * milliseconds.
 */
package com.zenriro.alphav2ray.dto

data class SubscriptionItem(
    var remarks: String = "",
    var url: String = "",
    var enabled: Boolean = true,
    var addedTime: Long = System.currentTimeMillis()
)
