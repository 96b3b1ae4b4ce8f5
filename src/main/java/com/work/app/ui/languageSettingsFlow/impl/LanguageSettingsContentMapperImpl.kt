/*
 * Maps language settings data into screen content. An error goes to the shared error state builder
 * together with the injected message handler. Each server language becomes one simple island list
 * item, in the list's order.
 */
package com.work.app.ui.languageSettingsFlow.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Language
import com.work.app.model.ServerLanguage
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.item.ListSimpleIslandItem
import com.work.app.ui.languageSettingsFlow.LanguageSettingsContentMapper
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.buildErrorUiState

class LanguageSettingsContentMapperImpl(
    private val errorMessageHandler: ErrorMessageHandler
) : LanguageSettingsContentMapper {

    override fun toErrorState(throwable: Throwable): ErrorUiState {
        // 4100 is the error action id also handled in LanguageSettingsViewModel.onActionSelected
        return buildErrorUiState(4100, throwable, errorMessageHandler)
    }

    override fun buildLanguageItems(
        appLanguage: Language,
        languages: List<ServerLanguage>
    ): ArrayList<FlexibleComposeItem> {
        val items = arrayListOf<FlexibleComposeItem>()
        // An empty language list gives an empty item list; there is no placeholder item.
        languages.forEach { language ->
            items += ListSimpleIslandItem(
                data = language,
                checked = language.language == appLanguage,
                labelTW = language.name.toTextWrapper()
            )
        }
        return items
    }
}
