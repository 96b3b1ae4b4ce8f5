/*
 * Bet history item for the header plus the flexible items listed below it.
 */
package com.work.app.ui.historyDetailsFlow

import com.work.api.model.HistoryItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

data class HistoryDetailsState(
    val events: List<FlexibleComposeItem>,
    val historyItem: HistoryItem,
)
