/*
 * Builds BetsHistorySettings from the "BetsHistorySettings" section. Each field is read from
 * config and falls back on its own to RemoteSettingsDefaults.
 */
package com.work.app.remote.creators

import com.work.app.remote.ConfigWrapper
import com.work.app.remote.defaults.RemoteSettingsDefaults
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.util.toBoolean
import com.work.app.util.toLong
import com.work.app.util.toStringList

internal object BetsHistorySettingsCreator {

    fun create(
        wrapper: ConfigWrapper,
    ): BetsHistorySettings {
        val params = wrapper.getSection("BetsHistorySettings")

        val default = RemoteSettingsDefaults.betsHistorySettings

        val qrCodeEnabled = params["qr_code_enabled"].toBoolean()
            ?: default.qrCodeEnabled

        val qrCodeForceAll = params["qr_code_force_all"].toBoolean()
            ?: default.qrCodeForceAll

        // Each list entry may hold several comma-separated ids, so ["1, 2", "3"] gives {1, 2, 3}.
        // Pieces whose toLong yields null are skipped.
        val qrCodeAvailableForEvents = params["qr_code_available_for_match_ids"]
            .toStringList()?.let {
                val qrCodeAvailableForEvents = mutableListOf<Long>()
                it.forEach {
                    it.split(",").forEach {
                        it.trim().toLong()?.let { qrCodeAvailableForEvents.add(it) }
                    }
                }
                // An empty result falls back to the default id set rather than to an empty set,
                // just as a value that doesn't convert to a list does.
                qrCodeAvailableForEvents.toSet().ifEmpty { null } ?: default.qrCodeAvailableForMatchIds
            } ?: default.qrCodeAvailableForMatchIds

        return BetsHistorySettings(
            qrCodeEnabled = qrCodeEnabled,
            qrCodeForceAll = qrCodeForceAll,
            qrCodeAvailableForMatchIds = qrCodeAvailableForEvents,
        )
    }
}
