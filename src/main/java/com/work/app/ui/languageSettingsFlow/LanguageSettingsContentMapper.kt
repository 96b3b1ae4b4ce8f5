/*
 * Declares what the language settings view model needs for its content: turning a throwable into
 * an error UI state, and turning the server languages into list items marked against the app
 * language.
 */
package com.work.app.ui.languageSettingsFlow

import com.work.app.model.Language
import com.work.app.model.ServerLanguage
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

interface LanguageSettingsContentMapper {

    fun toErrorState(throwable: Throwable): ErrorUiState

    fun buildLanguageItems(
        appLanguage: Language,
        languages: List<ServerLanguage>
    ): ArrayList<FlexibleComposeItem>
}
