package com.work.app.ui.historyFlow

import com.work.api.model.HistoryItem
import com.work.app.model.HistoryFilter
import com.work.app.model.Resource2
import com.work.app.model.User
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.ui.historyFlow.model.ContentUiState

interface HistoryContentMapper {
    /**
     * Combines auth state, load status and per-filter item lists into one ContentUiState.
     */
    fun buildContentState(
        user: User?,
        isLogged: Boolean,
        resource: Resource2,
        selectedFilter: HistoryFilter,
        items: Map<HistoryFilter, List<HistoryItem>>,
        settings: BetsHistorySettings,
        allowRefresh: Boolean
    ): ContentUiState
}
