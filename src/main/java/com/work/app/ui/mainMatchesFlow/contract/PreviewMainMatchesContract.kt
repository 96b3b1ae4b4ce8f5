/*
 * A fixed MainMatchesContract for Compose previews: every flow starts at a set value (a
 * UiState.Loading UI state, a balance shown as "50 000" with a bonus balance, an Empty header, and
 * false for loading and refreshing), and no code in the object ever updates them. Every callback
 * has an empty body and proceedStake always answers ProceedStakeResult.Nothing, so a screen driven
 * by it renders one static state however it is used. The object is also a CoroutineScope on
 * Dispatchers.IO and passes itself to the sport filter preview, while the time filter comes from a
 * shared preview object.
 */
package com.work.app.ui.mainMatchesFlow.contract

import com.work.adminapi.model.Informer
import com.work.adminapi.model.media.Link
import com.work.api.model.Championship
import com.work.api.model.Match
import com.work.api.model.Sport
import com.work.app.model.Action
import com.work.app.model.CouponItemState
import com.work.app.model.FilterResetType
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.ProceedStakeResult
import com.work.app.model.PromoMedia
import com.work.app.model.StakeModel
import com.work.app.model.navCmd.NavCmd
import com.work.app.report.event.ClickMatchEvent
import com.work.app.report.event.informers.InformerScrollingEvent
import com.work.app.ui.mainMatchesFlow.model.Empty
import com.work.app.ui.mainMatchesFlow.model.MainFilterChipAction
import com.work.app.ui.mainMatchesFlow.model.MainMatchesHeaderConfig
import com.work.app.ui.mainMatchesFlow.model.MainUiState
import com.work.app.ui.sportFilterDialogFlow.SportFilterDialogContract
import com.work.app.ui.sportFilterDialogFlow.impl.PreviewSportFilterContract
import com.work.app.ui.timeFilterDialogFlow.TimeFilterDialogContract
import com.work.app.ui.timeFilterDialogFlow.impl.PreviewTimeFilterContract
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.balance.BalanceTextState
import com.work.app.uiCoreCompose.components.uiState.UiState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Because this is a Kotlin object, one instance serves every preview that uses it, so any mutable
 * state added here would be shared between previews.
 */
internal object PreviewMainMatchesContract : MainMatchesContract, CoroutineScope {

    /**
     * Any coroutine started in this scope runs on the IO dispatcher; the context holds no Job of
     * its own.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * The bonus balance flag is on and the amount is the literal text "50 000", not a computed
     * value.
     */
    override val balanceState: StateFlow<BalanceState> =
        MutableStateFlow(BalanceState(hasBonusBalance = true, balanceTextState = BalanceTextState(false, originalBalanceValue = "50 000")))

    /**
     * The UI state is UiState.Loading with a null argument and nothing here ever moves it to
     * another state.
     */
    override val uiState: StateFlow<MainUiState> = MutableStateFlow(MainUiState(UiState.Loading(null), false))

    /**
     * Returned by isLoading and always false.
     */
    private val visible: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * The header config is the Empty model and stays so.
     */
    override val headerConfig: StateFlow<MainMatchesHeaderConfig> = MutableStateFlow<MainMatchesHeaderConfig>(Empty)

    /**
     * Returned by isRefreshing and always false.
     */
    private val enabled: StateFlow<Boolean> = MutableStateFlow(false)

    private val timeFilter: TimeFilterDialogContract = PreviewTimeFilterContract

    /**
     * The sport filter preview receives this object as its scope while the object is still
     * initializing, so fields declared further down, such as informer, are not yet assigned when
     * that constructor runs.
     */
    private val sportFilter: SportFilterDialogContract = PreviewSportFilterContract(this)

    override val informer: Informer? = null

    /**
     * This and the other Unit callbacks below ignore their arguments, so calls made by preview
     * code have no effect.
     */
    override fun navigate(dest: String?, args: Map<String, Any?>, navCmd: NavCmd) {

    }

    override fun navigateWithEvents(dest: String?, args: Map<String, Any?>, navCmdWithEvents: NavCmdWithEvents) {

    }

    override fun resetFastBet() {

    }

    override fun onBackClick() {

    }

    override fun onRefresh() {

    }

    /**
     * No stake is placed: the coupon item is ignored and the result is always
     * ProceedStakeResult.Nothing.
     */
    override fun proceedStake(couponItemState: CouponItemState): ProceedStakeResult {
        return ProceedStakeResult.Nothing
    }

    override fun setLoading(isLoading: Boolean) {

    }

    override val isLoading: StateFlow<Boolean>
        get() = visible

    override val isRefreshing: StateFlow<Boolean>
        get() = enabled

    override fun setHeaderVisible(visible: Boolean) {

    }

    override fun onResume() {

    }

    override fun placeFastBet(stakeModel: StakeModel) {

    }

    override fun onBannerSelected(banner: PromoMedia.Banner) {

    }

    override fun onActionSelected(action: Action) {

    }

    override fun onInformersScrolled(visibleInformersIds: ArrayList<String>, action: InformerScrollingEvent.Action) {

    }

    override fun onInformerClick(informerId: String, title: String?) {

    }

    override fun onInformerAction(informer: Informer, index: Int) {

    }

    override fun onMatchClick(match: Match, from: ClickMatchEvent.From) {

    }

    /**
     * Both dialog getters return the same instance on every read, so callers always get one shared
     * dialog contract each.
     */
    override val timeFilterDialog: TimeFilterDialogContract get() = timeFilter

    override val sportFilterDialog: SportFilterDialogContract get() = sportFilter

    override fun onFilterClick() {

    }

    override fun onFilterChipRemove(action: MainFilterChipAction) {

    }

    override fun onFilterChipClick(action: MainFilterChipAction) {

    }

    override fun onResetFilter(type: FilterResetType) {

    }

    override fun onHeaderLinkClick(link: Link, title: String) {

    }

    override fun onChampionshipClick(sport: Sport, championship: Championship) {

    }

    override fun onChampionshipToggle(championshipId: Long) {

    }
}
