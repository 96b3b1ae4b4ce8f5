/*
 * Merges the server's language list with the supported languages read from the remote settings
 * state at call time. A server entry is kept only if a supported language has its id and
 * Language.hasServerId accepts that id. Each kept entry marks its bundle as matched. Unmatched
 * supported languages are then appended using their default names, and the whole list is sorted by
 * order.
 */
package com.work.app.mapper.impl

import com.work.api.model.Language as ApiLanguage
import com.work.app.mapper.LanguagesMapper
import com.work.app.model.Language
import com.work.app.model.ServerLanguage
import com.work.app.model.languagesSort
import com.work.app.remote.RemoteSettingsGetter

class LanguagesMapperImpl(
    private val remoteSettingsGetter: RemoteSettingsGetter,
) : LanguagesMapper {

    override fun toServerLanguages(
        languages: List<ApiLanguage>
    ): List<ServerLanguage> {
        // Pairs a supported language with a flag recording whether a server entry claimed it. This
        // lets the second pass find the leftover languages without another search.
        class Bundle(val language: Language) {
            var matched = false
        }

        val supported: List<Language> =
            remoteSettingsGetter.infoSettingsState.value.supportedLanguages
        val bundles = supported.map { Bundle(it) }.toMutableList()

        // Order comes from languagesSort, or else from the position in the server list, and that
        // position still counts dropped entries. For example, with [a, b, c] where b is
        // unsupported and c is absent from languagesSort, c gets order 2.
        val serverLanguages = languages.mapIndexedNotNull { index, languageServerId ->
            val bundle = bundles.find {
                it.language.serverId == languageServerId.id
            }
            if (bundle == null || !Language.hasServerId(languageServerId.id)) {
                null
            } else {
                bundle.matched = true

                val language = bundle.language
                ServerLanguage(
                    id = languageServerId.id,
                    name = languageServerId.name ?: "",
                    order = languagesSort[languageServerId.id] ?: index,
                    language = language,
                )
            }
        }.toMutableList()

        val unmatchedDefaultLanguages = bundles.filterNot { it.matched }

        // When no server language matched, the unmatched languages start from order 0.
        val lastOrder = serverLanguages.maxOfOrNull { it.order } ?: -1

        // Supported languages unknown to the server go after the highest server order
        var counter = lastOrder + 1
        // For example, if the server orders are 0 and 3 and two languages are unmatched, those two
        // get orders 4 and 5 in their supported-list order.
        unmatchedDefaultLanguages.forEach {
            val language = it.language
            serverLanguages.add(
                ServerLanguage(
                    id = language.serverId,
                    name = language.defaultName,
                    order = counter,
                    language = language,
                )
            )
            counter++
        }

        // sortedBy is stable, so entries whose languagesSort value and index fallback give the
        // same order keep their relative position.
        return serverLanguages.sortedBy { it.order }
    }
}
