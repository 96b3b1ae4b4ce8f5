package com.work.app.ui.historyFlow

import com.work.app.model.HistoryFilter
import com.work.app.model.Resource2
import com.work.app.model.User
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.ui.historyFlow.model.ContentUiState
import java.math.BigDecimal

interface HistoryContentMapper {
    /**
     * Combines auth state, load status, the loaded pages and the known cash-out offers into one ContentUiState.
     */
    fun buildContentState(
        user: User?,
        loadingMore: Boolean,
        resource: Resource2<*>,
        historyFilter: HistoryFilter,
        availableCashOuts: Map<String, BigDecimal>,
        betsHistorySettings: BetsHistorySettings,
        isRepeatVisible: Boolean,
        isFractionalCoefficients: Boolean
    ): ContentUiState
}
