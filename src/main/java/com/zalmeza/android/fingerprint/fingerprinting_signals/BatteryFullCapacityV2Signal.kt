/*
 * Wraps a battery full-capacity reading as a string fingerprinting signal; all instances return
 * one shared Info.
 */
package com.zalmeza.android.fingerprint.fingerprinting_signals

import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.signal_providers.StabilityLevel

class BatteryFullCapacityV2Signal(
    override val value: String,
) : FingerprintingSignal<String>() {
    companion object {
        /**
         * Created once in the companion, so info() returns the same object each time.
         */
        private val info = Info(
            Fingerprinter.Version.V_6,
            null,
            StabilityLevel.OPTIMAL,
        )
    }

    override fun info(): Info {
        return info
    }
}
