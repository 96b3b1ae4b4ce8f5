/*
 * Groups the possible win text, button state, offer and amount input states into one immutable
 * value, so they can be passed and compared together.
 */
package com.work.app.ui.specialOffersFlow.model

import com.work.api.model.SpecialOffer
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState

data class StatesBundle(
    val possibleWin: String,
    val buttonState: ButtonState,
    val specialOffer: SpecialOffer,
    val amountUiState: AmountUiState,
    val amountHintsUiState: AmountHintsUiState,
)
