/*
 * Turns remote help-of-user settings into the dialog's UI state. Title and description are copied
 * as they are, and a button is built only when both its link and its text are non-blank.
 */
package com.work.app.ui.helpOfUserFlow.impl

import com.work.app.remote.model.InfoSettings
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContentMapper
import com.work.app.ui.helpOfUserFlow.model.ContentUiState

class HelpOfUserDialogContentMapperImpl : HelpOfUserDialogContentMapper {
    /**
     * Each call builds a fresh state from the given settings; nothing is cached.
     */
    override fun map(settings: InfoSettings): ContentUiState = ContentUiState(
        title = settings.helpOfUserSettings.titleText,
        // The button is shown only when both its link and its text are non-blank
        button = settings.helpOfUserSettings.buttonLink.takeIf { it.isNotBlank() }?.let { link ->
            settings.helpOfUserSettings.buttonText.takeIf { it.isNotBlank() }?.let { text ->
                ContentUiState.Button(text = text, link = link)
            }
        },
        message = settings.helpOfUserSettings.descriptionText
    )
}
