/*
 * Bundles an app's name, package, icon, system flag and a mutable integer selection value.
 */
package com.zenriro.alphav2ray.dto

import android.graphics.drawable.Drawable

data class AppInfo (
    val appName: String,
    val packageName: String,
    val appIcon: Drawable,
    val isSystemApp: Boolean,
    var isSelected: Int
)
