package com.zalmeza.android.fingerprint.signal_providers

/**
 * How long a signal's value lasts on one device, from the steadiest to the most telling. A
 * fingerprint at one level takes the signals of that level and of the steadier ones.
 */
enum class StabilityLevel {
    STABLE,
    OPTIMAL,
    UNIQUE,
}
