/*
 * Decides which app update, if any, to offer, and keeps the current result. checkVersionUpdate
 * chooses a source: when V2 parameters resolve, it queries Lorbetia with the V2 URL, auth header,
 * stored channel and country code; otherwise it wraps the V1 remote settings. The result goes into
 * settingsState, which is read through settings and the language-dependent updateType.
 * showUpdatePrompt turns the result into at most one navigation command. tryRefreshV2 repeats only
 * the Lorbetia query, using the latest remote values, and prompts only when the result differs
 * from the stored settings.
 */
package com.work.app.repository.impl

import com.lorbetia.android.Lorbetia
import com.lorbetia.android.model.Config
import com.lorbetia.android.model.CustomEnvironment
import com.work.app.model.UpdateType
import com.work.app.model.logger
import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.navCmd.UpdateDescriptionDialogCmd
import com.work.app.model.navCmd.UpdateForceNavCmd
import com.work.app.model.toUpdateChannel
import com.work.app.other.ACCheckParamsProvider
import com.work.app.other.MainNavCmdPipeline
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.remote.model.UpdateSettings
import com.work.app.remote.model.VersionSettingsV1
import com.work.app.remote.model.VersionSettingsV2
import com.work.app.repository.CountryCodeProvider
import com.work.app.repository.UpdateRepository
import com.work.app.storage.ChannelStorage
import com.work.app.storage.LanguageSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class UpdateRepositoryImpl(
    private val channelStorage: ChannelStorage,
    private val languageSettings: LanguageSettings,
    private val navCmdPipeline: MainNavCmdPipeline,
    private val countryCodeProvider: CountryCodeProvider,
    private val remoteSettingsGetter: RemoteSettingsGetter,
    private val acCheckParamsProvider: ACCheckParamsProvider
) : UpdateRepository {

    /**
     * Holds the current settings and starts as null. Both checkVersionUpdate and tryRefreshV2
     * write it, and the later write wins.
     */
    private val settingsState = MutableStateFlow<UpdateSettings?>(null)
    val settings: StateFlow<UpdateSettings?> = settingsState.asStateFlow()

    override val updateType: UpdateType? get() {
        // Null until checkVersionUpdate or tryRefreshV2 has stored settings.
        return settings.value?.createUpdateType(languageSettings.language)
    }

    override suspend fun checkVersionUpdate(
        settingsV1: VersionSettingsV1,
        settingsV2: VersionSettingsV2,
        showDialog: Boolean
    ): UpdateSettings {
        // A null result from getCorrectData sends this call down the V1 path below.
        val params = settingsV2.getCorrectData(acCheckParamsProvider.checkParams)

        val newSettings = if (params == null) {
            UpdateSettings.ByRemoteSettings(settingsV1)
        } else {
            // The channel is read from storage on every call, so a changed channel affects the
            // next query.
            val config = Config(
                params.httpsUrl,
                channelStorage.channel.toUpdateChannel(),
                params.authHeader
            )

            val envData = CustomEnvironment(
                phoneLocaleCountryCode = countryCodeProvider.countryCode
            )

            // If checkUpdate throws, the exception leaves this method before settingsState is
            // assigned, so the previous settings and updateType stay in place.
            val updateInfo = Lorbetia.checkUpdate(config, envData)
            // The APK file name suffix still comes from V1 on this V2 path.
            UpdateSettings.ByLorbetia(updateInfo, settingsV1.apkFileNameSuffix)
        }

        // This is assigned before the prompt, so updateType already returns the new type by the
        // time a command is dispatched.
        settingsState.value = newSettings

        if (showDialog) {
            showUpdatePrompt(newSettings)
        }

        return newSettings
    }

    /**
     * The type is computed from the newSettings argument with the current language rather than
     * read from updateType, so callers may pass settings that are not stored.
     */
    fun showUpdatePrompt(newSettings: UpdateSettings) {
        val updateType = newSettings.createUpdateType(languageSettings.language)

        val cmd: AbstractNavCmd? = when (updateType) {
            is UpdateType.Force -> {
                UpdateForceNavCmd(
                    updateBy = updateType.updateBy,
                    descriptionText = updateType.descriptionText
                )
            }

            is UpdateType.Recommended -> {
                // With autoDownloadIfApk set to false, the recommended dialog does not start a
                // download by itself.
                UpdateDescriptionDialogCmd(
                    updateBy = updateType.updateBy,
                    descriptionUrl = updateType.descriptionUrl,
                    descriptionText = updateType.descriptionText,
                    autoDownloadIfApk = false
                )
            }

            is UpdateType.Silent, is UpdateType.Latest -> { null }
        }

        cmd?.let { navCmdPipeline.dispatch(it) }
    }

    suspend fun tryRefreshV2() {
        // These are the flows' current values; nothing here waits for a fresh remote fetch.
        val settingsV1 = remoteSettingsGetter.versionSettingsV1State.value
        val settingsV2 = remoteSettingsGetter.versionSettingsV2State.value

        // With no V2 params this returns early and keeps the current state; it doesn't fall back
        // to V1 the way checkVersionUpdate does.
        val params = settingsV2.getCorrectData(acCheckParamsProvider.checkParams)
        if (params == null) {
            logger.debug("Update settings V2 are disabled, skip attempt", "UPDATE_DEBUG_TAG")
            return
        }

        val config = Config(
            params.httpsUrl,
            channelStorage.channel.toUpdateChannel(),
            params.authHeader
        )

        val envData =
            CustomEnvironment(phoneLocaleCountryCode = countryCodeProvider.countryCode)

        val updateInfo = Lorbetia.checkUpdate(config, envData)
        val newSettings = UpdateSettings.ByLorbetia(updateInfo, settingsV1.apkFileNameSuffix)

        // Skipping when the settings are equal stops each refresh from showing the same prompt
        // again.
        if (settingsState.value == newSettings) {
            logger.debug("New update settings V2 and old update settings are the same, do nothing", "UPDATE_DEBUG_TAG")
            return
        }

        // Updated before the prompt for the same reason as in checkVersionUpdate.
        settingsState.value = newSettings

        logger.debug("Try to resolve new update settings V2", "UPDATE_DEBUG_TAG")

        // Unlike checkVersionUpdate, there is no showDialog flag here; any changed settings
        // lead to a prompt.
        showUpdatePrompt(newSettings)
    }
}
