/*
 * Gathers device identifiers into one observable JsCheckerIds value. The Android ID is read at
 * construction, two fingerprint fields arrive later through callbacks, and wfp is set only when
 * collectWfp runs. Each source copies in just its own field, so writes do not erase one another.
 */
package com.work.app.other

import android.app.Application
import android.provider.Settings
import com.zalmeza.android.fingerprint.Fingerprinter
import com.zalmeza.android.fingerprint.FingerprinterFactory
import com.work.app.model.JsCheckerIds
import com.work.app.model.logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class JsCheckerIdsProvider(
    application: Application,
) {
    // Android ID is kept only when it is not blank and at most 128 chars long
    internal val idsState = MutableStateFlow(
        JsCheckerIds(
            runCatching {
                Settings.Secure.getString(application.contentResolver, "android_id")
            }.getOrNull()?.takeIf { it.isNotBlank() && it.length <= 128 }
        )
    )

    val ids = idsState.asStateFlow()

    private val wfpCollector: WfpCollector = WfpCollector(application)

    /**
     * Stores and returns the collected value; if collect throws, the exception propagates and the
     * state is left unchanged.
     */
    suspend fun collectWfp(token: String): String {
        val collectedWfp = wfpCollector.collect(token)
        idsState.update { it.copy(wfp = collectedWfp) }
        return collectedWfp
    }

    /**
     * Failures here are logged rather than thrown, so construction still succeeds and fp and fh
     * keep their initial values.
     */
    init {
        runCatching {
            val fingerprinter = FingerprinterFactory.create(application)
            fingerprinter.getDeviceId(version = Fingerprinter.Version.V_5) { result ->
                idsState.update { it.copy(fp = result.deviceId) }
            }
            fingerprinter.getFingerprint(version = Fingerprinter.Version.V_5) { fingerprint ->
                idsState.update { it.copy(fh = fingerprint) }
            }
        }
            .onFailure { logger.logException(it) }
    }
}
