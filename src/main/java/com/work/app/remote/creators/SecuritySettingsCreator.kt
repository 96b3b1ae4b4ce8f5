/*
 * Loads SecuritySettings from a Base64-encoded UTF-8 JSON string resource using
 * kotlinx.serialization. Any failure in reading, decoding or parsing is logged and replaced by
 * defaultSettings, except in QA builds, where it is rethrown.
 */
package com.work.app.remote.creators

import android.app.Application
import android.util.Base64
import com.olimp.app.R
import com.work.app.model.ApiSign
import com.work.app.model.IS_QA
import com.work.app.model.logger
import com.work.app.remote.model.AdditionalSecuritySettings
import com.work.app.remote.model.SecuritySettings
import kotlinx.serialization.json.Json
import kotlin.text.Charsets

internal object SecuritySettingsCreator {

    /**
     * Unknown JSON keys are tolerated only outside QA, so unexpected keys make parsing fail in QA
     * builds.
     */
    private val json = Json {
        ignoreUnknownKeys = !IS_QA
    }

    /**
     * Fallback made of blank strings and nulls, returned whenever the resource cannot be loaded.
     */
    val defaultSettings = SecuritySettings(
        ApiSign("", ""),
        null,
        "",
        null,
        "",
        "",
        "",
        "",
        AdditionalSecuritySettings.default
    )

    fun loadSecuritySettings(application: Application): SecuritySettings {
        return try {
            val base64 = application.getString(R.string.security_settings_model)
            val jsonString = String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8)

            json.decodeFromString(SecuritySettings.serializer(), jsonString)
        } catch (e: Throwable) {
            // In QA the failure is rethrown wrapped with its cause, so a broken resource stops the
            // app instead of quietly using defaults.
            if (IS_QA) {
                throw IllegalStateException("Ну чё я могу сказать, фикси ¯\\_(ツ)_/¯", e)
            }

            logger.logException(e)
            defaultSettings
        }
    }
}
