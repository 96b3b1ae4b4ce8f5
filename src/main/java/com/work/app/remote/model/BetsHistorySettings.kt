package com.work.app.remote.model

import java.io.Serializable

/**
 * When the bet history shows a bet's QR code: switched on, and then for every match or only for
 * the listed match ids.
 */
data class BetsHistorySettings(
    val qrCodeEnabled: Boolean,
    val qrCodeForceAll: Boolean,
    val qrCodeAvailableForMatchIds: Set<Long>,
) : Serializable {

    fun isQrCodeAvailable(matchId: Long): Boolean =
        qrCodeEnabled && (qrCodeForceAll || matchId in qrCodeAvailableForMatchIds)
}
