/*
 * Maps a possibly null bet settings state through the dialog's UI state helper, passing along
 * whether the coefficient was edited.
 */
package com.work.app.ui.basketFlow.impl

import com.work.app.uiCoreCompose.components.betSettings.BetSettingsState

internal suspend fun settingsStateFlow(
    dialog: BasketDialogContractImpl,
    betSettingsState: BetSettingsState?,
    coefficientEdited: Boolean
): BetSettingsState? {
    return dialog.uiStateHelper.mapSettingsState(betSettingsState, coefficientEdited)
}
