package com.zenriro.alphav2ray.dto

data class ServerAffiliationInfo(var testDelayMillis: Long = 0L) {
    /**
     * The delay as text with an "ms" suffix, or empty when it is 0
     */
    fun getTestDelayString(): String {
        if (testDelayMillis == 0L) {
            return ""
        }
        return testDelayMillis.toString() + "ms"
    }
}
