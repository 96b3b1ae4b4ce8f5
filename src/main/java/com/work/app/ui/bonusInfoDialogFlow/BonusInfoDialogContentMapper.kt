/*
 * Declares the conversion from a bonus, an optional currency and optional code into dialog content
 * state.
 */
package com.work.app.ui.bonusInfoDialogFlow

import com.work.api.model.Bonus
import com.work.app.model.BetCurrency
import com.work.app.ui.bonusInfoDialogFlow.model.ContentUiState

interface BonusInfoDialogContentMapper {
    fun map(bonus: Bonus, currency: BetCurrency?, code: String?): ContentUiState
}
