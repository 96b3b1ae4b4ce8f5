package com.zalmeza.android.fingerprint

/**
 * The device's identifiers; deviceId is the steadiest one present: the Google Services Framework
 * id, else the MediaDrm id, else the Android id.
 */
data class DeviceIdResult(
    val deviceId: String,
    val gsfId: String,
    val androidId: String,
    val mediaDrmId: String,
)
