/*
 * Hands out the device id and a fingerprint, each computed on the given executor and passed to a
 * listener. The fingerprint keeps the signals that isIn accepts for the version and stability
 * level. It joins their values in list order with "|" and hashes the joined string with SHA-256
 * into lowercase hex.
 */
package com.zalmeza.android.fingerprint

import com.zalmeza.android.fingerprint.fingerprinting_signals.FingerprintingSignal
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel
import java.security.MessageDigest
import java.util.concurrent.Executor

/**
 * Gives the device id and a fingerprint hashed from the device's signals. Results arrive on the
 * executor's thread.
 */
class Fingerprinter internal constructor(
    private val deviceIds: () -> DeviceIdResult,
    private val signals: () -> List<FingerprintingSignal<*>>,
    private val executor: Executor,
) {
    /**
     * Versions compare by declaration order, which the V_3 check in getDeviceId relies on.
     */
    enum class Version {
        V_1, V_2, V_3, V_4, V_5, V_6;

        companion object {
            val latest = V_6
        }
    }

    fun getDeviceId(version: Version = Version.latest, listener: (DeviceIdResult) -> Unit) {
        executor.execute {
            val ids = deviceIds()
            // Before V_3 only the Android id was used
            listener(if (version < Version.V_3) ids.copy(deviceId = ids.androidId) else ids)
        }
    }

    fun getFingerprint(
        version: Version = Version.latest,
        stabilityLevel: StabilityLevel = StabilityLevel.OPTIMAL,
        listener: (String) -> Unit,
    ) {
        executor.execute {
            val joined = signals()
                .filter { it.isIn(version, stabilityLevel) }
                .joinToString("|") { it.value.toString() }
            listener(hash(joined))
        }
    }

    /**
     * Each byte becomes two hex digits, so the result is always 64 characters long.
     */
    private fun hash(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
