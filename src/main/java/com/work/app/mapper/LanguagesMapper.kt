package com.work.app.mapper

import com.work.api.model.Language
import com.work.app.model.ServerLanguage

/**
 * Boundary between the api Language model and the app ServerLanguage model.
 */
interface LanguagesMapper {
    /**
     * Convert server languages to app model.
     * @param serverLanguages Languages from server.
     * @return Converted languages.
     */
    fun toServerLanguages(
        serverLanguages: List<Language>,
    ): List<ServerLanguage>
}
