/*
 * Defines what the championship matches screen reads and calls: read-only state flows for sport,
 * loading, balance, app bar and content, and handlers for filter chips, back navigation and retry.
 * It also inherits the error-view, match, coupon, favourites, reset-filter and clear-chip
 * callbacks, so the destination hands its view model to the UI as the whole contract.
 */
package com.work.app.ui.champMatchesFlow

import com.work.api.model.Sport
import com.work.app.ui.champMatchesFlow.model.AppBarUiState
import com.work.app.ui.champMatchesFlow.model.ContentUiState
import com.work.app.ui.champMatchesFlow.model.FilterChipAction
import com.work.app.ui.common.event.CouponEvents
import com.work.app.ui.common.event.FavouritesEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.filterChip.ClearFilterChipContract
import com.work.app.uiCoreCompose.components.filterChip.FilterChipContract
import kotlinx.coroutines.flow.StateFlow

interface ChampMatchesContract :
    ActionListener,
    MatchEvents,
    CouponEvents,
    FavouritesEvents,
    ResetFilterEvents,
    FilterChipContract<FilterChipAction>,
    ClearFilterChipContract {
    /**
     * Null until a sport is available; the destination drops nulls before using it for top bar
     * colors.
     */
    val sport: StateFlow<Sport?>
    val loading: StateFlow<Boolean>
    val balanceState: StateFlow<BalanceState?>
    val appBarState: StateFlow<AppBarUiState>
    val contentState: StateFlow<ContentUiState>
    /**
     * The time filter dialog is exposed as its own nested contract rather than as a flow.
     */
    val timeFilterDialog: TimeFilterDialogContract

    fun toggleFilterChip(action: FilterChipAction)

    /**
     * Redeclared from FilterChipContract next to toggleFilterChip, giving two separate entry
     * points for a chip action.
     */
    override fun onFilterChipClick(action: FilterChipAction)

    fun onBackPressed()

    fun onRetry()
}
