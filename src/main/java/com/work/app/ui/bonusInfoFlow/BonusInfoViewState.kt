/*
 * Models the bonus screen as loading, a loaded BonusInfo, or an error UI state.
 */
package com.work.app.ui.bonusInfoFlow

import com.work.api.model.BonusInfo
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState

sealed class BonusInfoViewState {
    data object Loading : BonusInfoViewState()
    data class Success(val info: BonusInfo) : BonusInfoViewState()
    data class Error(val state: ErrorUiState) : BonusInfoViewState()
}
