/*
 * Stores one of two validated IDs in the provider's idsState, with the target chosen by mode: mode
 * 0 expects a DeviceIdResult and updates fp, and any other mode expects a String and updates fh.
 */
package com.work.app.other

import com.zalmeza.android.fingerprint.DeviceIdResult
import com.work.app.model.JsCheckerIds
import kotlinx.coroutines.flow.update

internal class JsCheckerIdsUpdater(
    private val provider: JsCheckerIdsProvider,
    private val mode: Int,
) :
    (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // An argument of another type throws ClassCastException; an ID that is blank or
                // longer than 128 characters is stored as null.
                p1 as DeviceIdResult
                provider.idsState.update { prev: JsCheckerIds ->
                    prev.copy(fp = p1.deviceId.takeIf { it.isNotBlank() && it.length <= 128 })
                }
            }

            else -> {
                p1 as String
                provider.idsState.update { prev: JsCheckerIds ->
                    prev.copy(fh = p1.takeIf { it.isNotBlank() && it.length <= 128 })
                }
            }
        }
    }
}
