/*
 * Declares the one object a matches screen talks to. It exposes read-only StateFlows for the
 * selected sport, the loading flag, the balance, the app bar and the content. It also declares
 * actions for retrying, searching and filter chips. Because it extends several event and callback
 * interfaces, a single implementation answers all of those callbacks, so UI code can be handed
 * that one object.
 */
package com.work.app.ui.matchesFlow

import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.FavouritesEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.api.model.Sport
import com.work.app.ui.matchesFlow.model.AppBarUiState
import com.work.app.ui.matchesFlow.model.ContentUiState
import com.work.app.ui.matchesFlow.model.FilterChipAction
import com.work.app.uiCoreCompose.components.balance.BalanceState
import kotlinx.coroutines.flow.StateFlow
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.filterChip.ClearFilterChipContract
import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface MatchesContract : ActionListener,
    MatchEvents, CouponEvents, ResetFilterEvents, FavouritesEvents, ChampEvents,
    ClearFilterChipContract, FilterChipContract<FilterChipAction>, FlexibleCallback {
    /**
     * Nullable, so no sport may be selected yet; MatchesDestination filters out null before
     * reacting to it.
     */
    val selectedSportFlow: StateFlow<Sport?>
    val isLoadingFlow: StateFlow<Boolean>
    val balanceState: StateFlow<BalanceState>
    val appBarState: StateFlow<AppBarUiState>
    val contentState: StateFlow<ContentUiState>

    fun toggleFilterChip(action: FilterChipAction)
    override fun onFilterChipClick(action: FilterChipAction)
    fun onRetry()
    fun searchMatches()
}
