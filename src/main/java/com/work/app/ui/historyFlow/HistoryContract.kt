/*
 * Lists every user action the history screen can raise, so one implementer handles row clicks,
 * refresh, filters, login and date text.
 */
package com.work.app.ui.historyFlow

import com.work.api.model.HistoryItem
import com.work.api.model.Match
import com.work.app.model.HistoryFilter
import com.work.app.ui.historyFlow.item.HistoryOrdinarItem
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract

/**
 * Also inherits the error-view action, flexible-layout, unauthorized-state and HistoryFilter chip
 * callbacks, so implementers must cover those as well.
 */
interface HistoryContract: ActionListener, FlexibleCallback, UnauthorizedContract, FilterChipContract<HistoryFilter> {
    fun onBack()
    fun onRefresh()
    fun onFilterClick()
    fun onHistoryItemClick(item: HistoryItem)
    fun onCashOutClick(item: HistoryItem)
    fun onBetDetailsClick(item: HistoryItem)
    fun onHistoryItemMenuClick(item: HistoryItem)
    fun onHistoryItemLongClick(item: HistoryItem)
    fun onEmptyStateAction()
    fun onLoginClick()

    fun onMatchClick(match: Match)

    /** Shows the ordinar bet's QR code. */
    fun onQrCodeClick(item: HistoryOrdinarItem)

    /**
     * Turns a timestamp into display text; its unit and format are left to the implementer.
     */
    fun formatDate(timestamp: Long): String
}
