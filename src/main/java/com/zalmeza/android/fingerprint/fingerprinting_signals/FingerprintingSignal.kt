package com.zalmeza.android.fingerprint.fingerprinting_signals

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

/**
 * One value read from the device that goes into the fingerprint, with the versions that use it
 * and how stable it is.
 */
abstract class FingerprintingSignal<out T> {
    abstract val value: T

    abstract fun info(): Info

    /** Whether a fingerprint of this version and stability level takes this signal. */
    fun isIn(version: Fingerprinter.Version, stabilityLevel: StabilityLevel): Boolean {
        val info = info()
        return version >= info.addedInVersion &&
            (info.removedInVersion == null || version < info.removedInVersion) &&
            info.stabilityLevel <= stabilityLevel
    }

    data class Info(
        val addedInVersion: Fingerprinter.Version,
        val removedInVersion: Fingerprinter.Version?,
        val stabilityLevel: StabilityLevel,
    )
}
