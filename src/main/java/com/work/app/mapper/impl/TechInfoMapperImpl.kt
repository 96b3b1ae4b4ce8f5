/*
 * Renders tech info as plain text, with each category becoming its own block of lines. The
 * constructor holds app services and an optional delegate, but buildTechInfoText works only from
 * the TechInfo passed to it.
 */
package com.work.app.mapper.impl

import android.app.Application
import com.work.app.mapper.TechInfoMapperDelegate
import com.work.app.model.DeviceUUIDHolder
import com.work.app.model.TechInfo
import com.work.app.model.TechInfoItem
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.repository.CountryCodeProvider
import com.work.app.storage.AppsFlyerStorage
import com.work.app.storage.LanguageSettings

class TechInfoMapperImpl(
    val delegate: TechInfoMapperDelegate?,
    val application: Application,
    val appsFlyerStorage: AppsFlyerStorage,
    val deviceUUIDHolder: DeviceUUIDHolder,
    val languageSettings: LanguageSettings,
    val countryCodeProvider: CountryCodeProvider,
    val remoteSettingsGetter: RemoteSettingsGetter,
) {

    /**
     * Each category produces its name line if the name is not blank, then one "name: value" line
     * per item, then an empty line. A category named Network with item Server/api and one item
     * with a blank value gives Network, Server: api and a blank line.
     */
    fun buildTechInfoText(techInfo: TechInfo): String = buildString {
        techInfo.categories.forEach { category ->
            category.name.unwrap().takeIf { it.isNotBlank() }?.let {
                appendLine(it)
            }
            // An item with a blank name or a blank value is dropped entirely rather than printed
            // half-empty.
            category.techInfoItems.forEach { item ->
                val name = item.name.unwrap().takeIf { it.isNotBlank() }
                val value = item.value.unwrap().takeIf { it.isNotBlank() }
                if (name != null && value != null) {
                    val line = when (item) {
                        is TechInfoItem.ApiUrl -> "$name: $value"
                        is TechInfoItem.Informative -> "$name: $value"
                        is TechInfoItem.Special -> "$name: $value"
                    }
                    line.takeIf { it.isNotBlank() }?.let {
                        appendLine(it)
                    }
                }
            }
            // The separator line is added after every category, even one whose name and items were
            // all skipped, so the text ends with a blank line.
            appendLine()
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
