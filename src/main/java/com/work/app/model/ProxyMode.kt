/*
 * Proxy modes, read back from stored integers.
 */
package com.work.app.model

enum class ProxyMode {
    ROTATOR,
    DEFAULT;

    companion object {
        fun fromInt(default: ProxyMode, proxyModeInt: Int?): ProxyMode {
            // Only 2 and 3 map to a mode; null or any other value gives default.
            return when (proxyModeInt) {
                2 -> ROTATOR
                3 -> DEFAULT
                else -> default
            }
        }
    }
}
