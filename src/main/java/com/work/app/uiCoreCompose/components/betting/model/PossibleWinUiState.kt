package com.work.app.uiCoreCompose.components.betting.model

import com.work.app.uiCoreCompose.components.betting.text.model.TextWithVisibility

/**
 * The possible winnings line of the bet panel: its caption and the amount, each shown or hidden.
 */
data class PossibleWinUiState(
    val label: TextWithVisibility,
    val amount: TextWithVisibility,
)
