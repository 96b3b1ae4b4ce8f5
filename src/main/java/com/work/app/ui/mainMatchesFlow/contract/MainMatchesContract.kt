/*
 * Defines the one interface a main-matches screen works against. It joins twelve parent event
 * interfaces with read-only state streams, two filter-dialog contracts and a few lifecycle and UI
 * commands. A view can collect uiState, isLoading, isRefreshing, headerConfig and balanceState
 * from it and send user actions back through the same object.
 */
package com.work.app.ui.mainMatchesFlow.contract

import com.work.adminapi.model.Informer
import com.work.app.ui.common.event.ChampEvents
import com.work.app.ui.common.event.MatchEvents
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.event.ResetFilterEvents
import com.work.app.ui.common.promoMedia.event.BannersEvents
import com.work.app.ui.mainMatchesFlow.event.InformerEvents
import com.work.app.ui.mainMatchesFlow.event.MainFiltersEvents
import com.work.app.ui.mainMatchesFlow.event.MainHeaderEvents
import com.work.app.ui.mainMatchesFlow.event.MainMatchesEvents
import com.work.app.ui.mainMatchesFlow.model.MainMatchesHeaderConfig
import com.work.app.ui.mainMatchesFlow.model.MainUiState
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.viewModel.ProceedStakeContract

import kotlinx.coroutines.flow.StateFlow

internal interface MainMatchesContract :
    ProceedStakeContract,
    InformerEvents,
    MatchEvents,
    BannersEvents,
    MainFiltersEvents,
    ChampEvents,
    ResetFilterEvents,
    MainMatchesEvents,
    TopMatchItemContract,
    MainHeaderEvents,
    ActionListener, NavCmdEvents {

    /**
     * This value is nullable, so implementers may expose no informer and callers must handle null.
     */
    val informer: Informer?

    val timeFilterDialog: TimeFilterDialogContract
    /**
     * The two dialog contracts are exposed as properties rather than inherited, so their members
     * do not merge into this interface's own member set.
     */
    val sportFilterDialog: SportFilterDialogContract

    val balanceState: StateFlow<BalanceState>

    /**
     * This is the main screen state stream; the loading and refreshing flags are separate streams
     * beside it.
     */
    val uiState: StateFlow<MainUiState>

    val isLoading: StateFlow<Boolean>

    val isRefreshing: StateFlow<Boolean>

    val headerConfig: StateFlow<MainMatchesHeaderConfig>

    fun onResume()

    fun onRefresh()

    fun setLoading(loading: Boolean)

    fun setHeaderVisible(visible: Boolean)

    fun onBackClick()

    fun onFilterClick()
}
