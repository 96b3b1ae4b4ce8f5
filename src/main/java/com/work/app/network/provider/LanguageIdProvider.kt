/*
 * Gives the stored language's server id, resolved against the remote settings' supported languages
 * on every read.
 */
package com.work.app.network.provider

import com.work.app.remote.RemoteSettingsGetter
import com.work.app.storage.LanguageSettings

class LanguageIdProvider(
    private val languageSettings: LanguageSettings,
    private val remoteSettingsGetter: RemoteSettingsGetter,
) {
    val languageId: Int
        get() = with(languageSettings) {
            language.getServerId(remoteSettingsGetter.infoSettingsState.value.supportedLanguages)
        }
}
