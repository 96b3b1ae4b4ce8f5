/*
 * Turns loaded InfoSettings into the ContentUiState used by the help dialog.
 */
package com.work.app.ui.helpOfUserFlow

import com.work.app.remote.model.InfoSettings
import com.work.app.ui.helpOfUserFlow.model.ContentUiState

interface HelpOfUserDialogContentMapper {

    fun map(infoSettings: InfoSettings): ContentUiState
}
