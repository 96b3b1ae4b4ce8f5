package com.work.app.ui.common.bottomContent.ordinar.impl

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.State
import com.work.api.exception.CoefficientChangeException
import com.work.api.exception.PlaceBetException
import com.work.api.model.Bonus
import com.work.api.model.PlaceOrdinarBet
import com.work.api.model.PlacedBet
import com.work.app.handler.impl.CouponErrorMessageHandler
import com.work.app.model.CoefficientsChanges
import com.work.app.model.CouponWrapper
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MAX_STAKE
import com.work.app.model.PlaceBet
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.User
import com.work.app.model.fromScreenOrScreen
import com.work.app.model.isAddedOrAdding
import com.work.app.model.logger
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.NotDevelopedSelreTixCmd
import com.work.app.model.reportSize
import com.work.app.model.toBettingProblem
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.other.OrdinarItemBridge
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.ClickDepositEvent
import com.work.app.report.event.ClickSource
import com.work.app.report.event.SettingChangeEvent
import com.work.app.report.event.basket.ToBasketClickEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.ui.common.bottomContent.ordinar.model.CurrentOrdinar
import com.work.app.ui.common.bottomContent.ordinar.model.OrdinarUiState
import com.work.app.ui.common.bottomContent.ordinar.util.isDefault
import com.work.app.uiCoreCompose.components.amount.AmountContract
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.impl.AmountEffectsImpl
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContract
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.CoefficientChangedOnBetProcessContract
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.CoefficientChangedContract
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffect
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.OrdinarActionButtonContract
import com.work.app.uiCoreCompose.components.betting.ordinarActionButton.model.OrdinarActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.SelectedBonusContract
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.currentTimeMillis
import com.work.app.util.formatPlain
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.NotDevelopedYetException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.concurrent.CancellationException

/**
 * Screen state for a single-bet (ordinar) panel. It passes itself as the contract to its helpers,
 * so UI callbacks from the amount, bonus, action button and coefficient components all arrive
 * here.
 */
class OrdinarViewModel(
    bonusesContentMapper: BonusesContentMapper,
    currenciesRepository: CurrenciesRepository,
    remoteSettingsGetter: RemoteSettingsGetter,
    private val appReport: AppReport,
    private val betSettings: BetSettings,
    private val gameSettings: GameSettings,
    private val userRepository: UserRepository,
    private val couponRepository: CouponRepository,
    private val ordinarItemBridge: OrdinarItemBridge,
    private val errorMessageHandler: CouponErrorMessageHandler,
) : BaseComposeViewModel(),
    AmountEffects,
    AmountContract,
    BonusesContract,
    SelectedBonusContract,
    OrdinarActionButtonContract,
    CoefficientChangedContract,
    CoefficientChangedOnBetProcessContract {

    private val amountEffects = AmountEffectsImpl()

    private val uiStateHolder = OrdinarUiStateHolder(
        ordinarUiStateHelper = OrdinarUiStateHelper(
            gameSettings,
            userRepository,
            bonusesContentMapper,
            currenciesRepository,
            remoteSettingsGetter,
        ),
        contract = this,
        actionButtonData = userRepository.getUser(),
        gameSettings = gameSettings,
        isAutoPlaySelectorVisible = gameSettings.isAutoPlayEnabled(),
        coefficientStrategy = betSettings.getCoefficientStrategy(),
    )

    private val coefficientChangedEffectHolder = CoefficientChangedEffectHolder(
        contract = this,
        currentOrdinar = CurrentOrdinar.EMPTY,
        isVibrationEnabled = gameSettings.isAutoPlayEnabled(),
    )

    private val modeFlow = MutableStateFlow(Mode.BONUSES)
    val ordinarFlow = MutableStateFlow(CurrentOrdinar.EMPTY)

    /**
     * True while an ordinar is shown in the sheet, that is while the current ordinar is not the
     * empty one.
     */
    val isExpanded: StateFlow<Boolean> = ordinarFlow
        .map { !it.isDefault() }
        .stateIn(this, SharingStarted.Eagerly, false)

    private val placingFlow = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = placingFlow

    private val tickFlow = MutableSharedFlow<Long>()
    val tickSharedFlow: SharedFlow<Long> = tickFlow

    val modeState: State<Mode> = uiStateHolder.mode
    override val amountState: State<AmountUiState> = uiStateHolder.readOnlyAmountState
    val bonusesState: State<BonusesUiState> = uiStateHolder.bonusesState
    val ordinarState: State<OrdinarUiState> = uiStateHolder.ordinarState
    val possibleWinState: State<PossibleWinUiState> = uiStateHolder.possibleWinState
    val amountHintsState: State<AmountHintsUiState> = uiStateHolder.amountHintsState
    override val amountFieldState: TextFieldState = uiStateHolder.amountTextState
    val selectedBonusState: State<SelectedBonusUiState> = uiStateHolder.selectedBonusState
    val actionButtonState: State<OrdinarActionButtonUiState> = uiStateHolder.actionButtonState
    val coefficientChangesFlow = coefficientChangedEffectHolder.publicEffects
    val betProcessState: State<CoefficientChangedOnBetProcessUiState> = uiStateHolder.coefficientChangedState

    val keyboardVisibleFlow = MutableStateFlow(false)
    private val keyboardVisibleState: StateFlow<Boolean> = keyboardVisibleFlow

    private val actionButtonEffects = ActionButtonEffects(contract = this)

    var pendingAction: PendingAction = PendingAction.Nothing

    init {
        gameSettings.getVibrationEnabledFlow()
            .onEach { coefficientChangedEffectHolder.isVibrationEnabled = it }
            .launchIn(this)

        // This uses the array form of combine because there are seven flows. Each values[i] cast
        // depends on its position in this list, so reordering or inserting a flow means updating
        // every index below.
        combine(
            modeFlow,
            userRepository.userFlow,
            ordinarFlow,
            busyFlow,
            couponRepository.couponFlow,
            gameSettings.getVibrationEnabledFlow(),
            betSettings.getCoefficientStrategyFlow(),
        ) { values ->
            val currentOrdinar = values[2] as CurrentOrdinar
            uiStateHolder.update(
                mode = values[0] as Mode,
                user = values[1] as User?,
                ordinar = currentOrdinar,
                isPlacing = values[3] as Boolean,
                isStakeExistsInCoupon = (values[4] as CouponWrapper).isAddedOrAdding(currentOrdinar.item.stake.apid),
                isVibrationEnabled = values[5] as Boolean,
                coefficientStrategy = values[6] as StrategyOfChangedCoefficient,
            )
        }.launchIn(this)

        // This re-runs on every coupon change as well as every bridge item, so the shown item is
        // refreshed even when only the coupon moved.
        combine(
            couponRepository.couponFlow,
            ordinarItemBridge.getItems(),
        ) { _, ordinarItem ->
            ordinarFlow.update {
                // A bridge item is applied only while an ordinar is shown and only if its stake
                // apid matches. Items for other stakes leave the state untouched.
                if (it.isDefault() || it.item.stake.apid != ordinarItem.stake.apid) it else it.copy(item = ordinarItem)
            }
        }.launchIn(this)

        ordinarFlow
            .onEach { coefficientChangedEffectHolder.currentOrdinar = it }
            .launchIn(this)

        keyboardVisibleState
            .onEach { uiStateHolder.onKeyboardVisibilityChanged(it) }
            .launchIn(this)
    }

    override val focusEffects: Flow<String>
        get() = amountEffects.focusEffects

    override val clearFocusEffects: Flow<String>
        get() = amountEffects.clearFocusEffects

    override val shakeEffects: Flow<String>
        get() = amountEffects.shakeEffects

    override val scrollEffects: Flow<String>
        get() = amountEffects.scrollEffects

    override suspend fun sendEffects(
        viewId: String,
        requestFocus: Boolean,
        clearFocus: Boolean,
        shake: Boolean,
        scroll: Boolean,
    ) {
        amountEffects.sendEffects(viewId, requestFocus, clearFocus, shake, scroll)
    }

    /**
     * Checks run in this order: a missing user goes to login, a betting problem goes to its
     * navigation, and an invalid amount shows hints. Only then is the bet placed.
     */
    override fun placeBet() {
        val user = userRepository.getUser()
        if (user == null) {
            launch {
                amountEffects.showAmountHints("ordinar_amount_view_id")
                executeNavCmd(successNavCmd = LoginNavCmd())
            }
            return
        }
        val currentOrdinar = ordinarFlow.value
        // A default ordinar is checked only after the login check, so a guest is sent to login
        // even with nothing shown.
        if (currentOrdinar.isDefault()) return
        val bettingProblem = user.toBettingProblem(currentOrdinar.bundle.screen)
        if (bettingProblem != null) {
            launch {
                amountEffects.showAmountHints("ordinar_amount_view_id")
                executeNavCmdWithEvents(navCmdWithEvents = bettingProblem)
            }
            return
        }
        if (uiStateHolder.readOnlyAmountState.value.isError) {
            launch {
                showAmountHints("ordinar_amount_view_id")
            }
            return
        }
        launch {
            placeBetFlow(currentOrdinar)
        }
    }

    private suspend fun placeBetFlow(
        ordinar: CurrentOrdinar,
    ) {
        val coupon = couponRepository.coupon.coupon
        val selectedBonus = uiStateHolder.selectedBonus
        // A selected bonus supplies its own value as the stake and overrides the typed amount.
        val amount = selectedBonus?.value ?: uiStateHolder.amountState.value.bigDecimal
        // If the stake is already in the coupon, the bet goes through the coupon item with its
        // coupon id. Otherwise it is sent as a fast bet.
        val couponItem = coupon.items.firstOrNull {
            it.stake.apid == uiStateHolder.currentOrdinar.item.stake.apid
        }
        val placeBet: PlaceBet =
            if (couponItem != null) {
                PlaceBet.Ordinar(
                    ordinar = PlaceOrdinarBet.FromCoupon(
                        couponItem = com.work.api.model.Coupon.Item(
                            id = couponItem.id,
                            stake = uiStateHolder.currentOrdinar.item.stake,
                            match = uiStateHolder.currentOrdinar.item.match,
                            reports = emptyMap(),
                        ),
                        bonus = uiStateHolder.selectedBonus,
                        amount = amount,
                        maxPayOut = uiStateHolder.currentOrdinar.item.maxPayOut,
                    ),
                )
            } else {
                PlaceBet.Ordinar(
                    ordinar = PlaceOrdinarBet.Fast(
                        stake = uiStateHolder.currentOrdinar.item.stake,
                        match = uiStateHolder.currentOrdinar.item.match,
                        bonus = uiStateHolder.selectedBonus,
                        amount = amount,
                        maxPayOut = uiStateHolder.currentOrdinar.item.maxPayOut,
                    ),
                )
            }

        // runCatching also catches CancellationException, so a cancelled request reaches the error
        // handling below instead of propagating.
        val rs = runCatching {
            amountEffects.showAmountHints("ordinar_amount_view_id")
            placingFlow.update { true }
            val start = currentTimeMillis()
            // The request takes at least 250 ms, whether it succeeds or fails
            try {
                val placeBetResult = when (placeBet) {
                    is PlaceBet.System, is PlaceBet.Express -> throw IllegalStateException("Not allowed here")
                    is PlaceBet.Ordinar -> couponRepository.placeOrdinarBet(
                        dataWrapper = placeBet,
                        resetCoupon = false,
                        extraPayload = ordinar.bundle,
                    )
                }
                // With a request finishing in 90 ms, this waits 160 ms more, so the placing state
                // is visible for at least 250 ms.
                val elapsed = currentTimeMillis() - start
                if (elapsed < 250L) {
                    val resultDelay = 250L - elapsed
                    logger.logWithTag("delay ${resultDelay}ms, then return", "minExecutionTime")
                    delay(resultDelay)
                }
                placeBetResult
            } catch (throwable: Throwable) {
                if (throwable.isCancellation) {
                    // Must rethrow CancellationException to properly handle coroutine cancellation
                    throw throwable
                }
                // Failures are padded the same way as successes, so an error never replaces the
                // placing state sooner than 250 ms after the start.
                val elapsed = currentTimeMillis() - start
                if (elapsed < 250L) {
                    val resultDelay = 250L - elapsed
                    logger.logWithTag("delay ${resultDelay}ms, then throw", "minExecutionTime")
                    delay(resultDelay)
                }
                throw throwable
            }
        }
        rs.onSuccess { placeBetResult ->
            placingFlow.update { false }
            showSuccess(placeBetResult.placedBet)
            clearAndHideOrdinar(ordinar)
        }
        val throwable = rs.exceptionOrNull() ?: return
        // A cancelled request is handled by its cause; without a cause nothing is done
        val error = if (throwable is CancellationException) throwable.cause ?: return else throwable
        // The placing state is reset before any error branch runs, including branches that return
        // early.
        placingFlow.update { false }
        when (error) {
            is PlaceBetException -> {
                val errorMessage = errorMessageHandler.toErrorMessage(error)
                showErrorMessage(errorMsg = errorMessage)
                return
            }
            is NotDevelopedYetException -> {
                executeNavCmd(successNavCmd = NotDevelopedSelreTixCmd())
                return
            }
            is CoefficientChangeException -> {
                // This is null when the exception carries no changes. The first change is the only
                // one used, since an ordinar has one stake.
                val newCoefficient = error.coefficientChanges?.firstOrNull()?.newCoefficient
                ordinarFlow.update { ordinar.withCoefficient(newCoefficient) }
                modeFlow.update { Mode.COEFFICIENT_CHANGED_IN_BET_PROCESS }
                // The ordinar is kept open with the new coefficient so the user can confirm and
                // retry. A tick is emitted 500 ms after the mode switch.
                delay(500)
                tickFlow.emit(currentTimeMillis())
                return
            }
            else -> {
                showError(error)
            }
        }
        // Only unclassified errors reach this line. Bet, not-developed and coefficient errors
        // return earlier and keep the ordinar open.
        clearAndHideOrdinar(ordinar)
    }

    private fun showSuccess(placedBet: PlacedBet) {
        launch {
            GlobalEventsHolder.sendPlacedBetEvent(placedBet)
        }
    }

    private fun showError(throwable: Throwable) {
        launch {
            showErrorMessage(errorMsg = errorMessageHandler.toErrorMessage(throwable))
        }
    }

    /**
     * pendingAction must be set before the hide event is sent, so whoever handles the hide reads
     * ClearData for this ordinar.
     */
    private fun clearAndHideOrdinar(ordinar: CurrentOrdinar) {
        pendingAction = PendingAction.ClearData(ordinar)
        GlobalEventsHolder.sendShowHideOrdinarEvent(event = ShowHideOrdinarEvent.JustHideOrdinar)
    }

    /**
     * Resets everything to the empty state: back to bonuses mode, not placing, no bonus, bonuses
     * expanded.
     */
    fun clearOrdinar() {
        ordinarItemBridge.clear()
        modeFlow.update { Mode.BONUSES }
        placingFlow.update { false }
        ordinarFlow.update { CurrentOrdinar.EMPTY }
        uiStateHolder.selectBonus(null)
        uiStateHolder.isBonusesExpanded = true
        uiStateHolder.refreshBonuses()
    }

    /**
     * This only records what should happen to the data. It does not send a hide event itself. A
     * default ordinar always maps to Nothing.
     */
    fun hideOrdinar(strategy: HideOrdinarStrategy) {
        pendingAction = when (strategy) {
            HideOrdinarStrategy.UI -> PendingAction.Nothing
            HideOrdinarStrategy.UI_AND_DATA -> {
                if (ordinarFlow.value.isDefault()) {
                    PendingAction.Nothing
                } else {
                    PendingAction.ClearData(ordinarFlow.value)
                }
            }
            HideOrdinarStrategy.UI_AND_DATA_AND_DELETE -> {
                if (ordinarFlow.value.isDefault()) {
                    PendingAction.Nothing
                } else {
                    PendingAction.ClearDataAndDelete(ordinarFlow.value)
                }
            }
        }
    }

    override fun onDisabledActionButtonClick() {
        actionButtonEffects.trigger()
    }

    override fun onBonusCleared() {
        uiStateHolder.selectBonus(null)
    }

    override fun onActionButtonClick() {
        placeBet()
    }

    override fun onBonusesExpandClick() {
        uiStateHolder.isBonusesExpanded = !uiStateHolder.isBonusesExpanded
        uiStateHolder.refreshBonuses()
    }

    override fun onMinusClick() {
        val uiState = uiStateHolder.readOnlyAmountState.value
        // The result is clamped at zero. Amount 30 with a minus step of 50 gives 0, not -20.
        val bigDecimal = uiState.bigDecimal.subtract(uiStateHolder.ordinarUiStateHelper.gameSettings.getMinusStep())
            .takeIf { it >= BigDecimal.ZERO } ?: BigDecimal.ZERO
        uiStateHolder.onAmountChanged(amountString = bigDecimal.formatPlain())
    }

    override fun onPlusClick() {
        val uiState = uiStateHolder.readOnlyAmountState.value
        // The result is clamped at MAX_STAKE instead of exceeding it.
        val bigDecimal = uiState.bigDecimal.add(uiStateHolder.ordinarUiStateHelper.gameSettings.getPlusStep())
            .takeIf { it <= MAX_STAKE } ?: MAX_STAKE
        uiStateHolder.onAmountChanged(amountString = bigDecimal.formatPlain())
    }

    override fun onDepositClick(screen: Screen) {
        val event = ClickDepositEvent(screen, ClickSource.BUTTON, null)
        appReport.logEvent(analyticsEvent = event)
        executeNavCmd(successNavCmd = DepositPaymentsNavCmd(screen, isFastDeposit = true))
    }

    override fun onBonusSelected(bonus: Bonus) {
        uiStateHolder.selectBonus(bonus)
    }

    override fun onBonusInfoClick(bonus: Bonus) {
        postEvent { bonus }
    }

    override fun onCoefficientChangedClose() {
        modeFlow.update { Mode.BONUSES }
    }

    override fun onStrategyChanged(strategy: StrategyOfChangedCoefficient) {
        // Returns early when nothing changed, so the setting is not rewritten and no analytics
        // event is logged.
        if (betSettings.getCoefficientStrategy() == strategy) return

        betSettings.setCoefficientStrategy(strategy)

        val event = SettingChangeEvent(
            setting = SettingsHelper.getSettingModel(strategy),
            screen = ordinarFlow.value.bundle.screen,
            fromScreen = ordinarFlow.value.bundle.fromScreen,
        )
        appReport.logEvent(analyticsEvent = event)
    }

    override fun onDismissRequest() {}

    /**
     * @return удалось ли показать ординар, а именно если нет данных то показывать ординар не будем
     */
    fun showOrdinar2(
        amountString: String?,
        ordinar: CurrentOrdinar,
        coefficientsChanges: CoefficientsChanges?,
    ): Boolean {
        if (ordinar.isDefault()) {
            return false
        }
        // True is returned before the ordinar is actually applied, because realShowOrdinar runs in
        // a launched coroutine.
        launch {
            realShowOrdinar(
                amountString = amountString,
                ordinar = ordinar,
                coefficientsChanges = coefficientsChanges,
            )
        }
        return true
    }

    private suspend fun realShowOrdinar(
        amountString: String?,
        ordinar: CurrentOrdinar,
        coefficientsChanges: CoefficientsChanges?,
    ) {
        val amount: String?
        val currentOrdinar: CurrentOrdinar
        // Amount precedence is: the explicit string, then the text already typed in a shown
        // ordinar, then null, which resolveAmount turns into a value for the item.
        if (!amountString.isNullOrBlank()) {
            amount = amountString
            currentOrdinar = ordinar
        } else if (!ordinarFlow.value.isDefault()) {
            // An ordinar is already shown: keep its typed amount and id
            amount = uiStateHolder.amountTextState.text.toString()
            currentOrdinar = ordinar.copy(id = ordinarFlow.value.id)
        } else {
            amount = null
            currentOrdinar = ordinar
        }
        // A newly shown ordinar defaults to clear-and-delete on hide. Adding to the coupon or a
        // finished placement later replaces this with ClearData.
        pendingAction = PendingAction.ClearDataAndDelete(currentOrdinar)
        val isCoefficientChanged =
            coefficientChangedEffectHolder.showCoefficientsChanges(currentOrdinar, coefficientsChanges)
        val mode = if (isCoefficientChanged) Mode.COEFFICIENT_CHANGED_IN_BET_PROCESS else Mode.BONUSES
        // The holder is updated directly with current values, so the first frame does not wait for
        // the combine above to emit.
        uiStateHolder.update(
            mode = mode,
            user = userRepository.getUser(),
            ordinar = currentOrdinar,
            isPlacing = placingFlow.value,
            isStakeExistsInCoupon = couponRepository.coupon.isAddedOrAdding(currentOrdinar.item.stake.apid),
            isVibrationEnabled = gameSettings.isAutoPlayEnabled(),
            coefficientStrategy = betSettings.getCoefficientStrategy(),
        )
        val ordinarItem = currentOrdinar.item
        uiStateHolder.onAmountChanged(
            amountString = OrdinarUiStateHolder.resolveAmount(amount, ordinarItem, uiStateHolder.gameSettings),
        )
        // The flows are updated after the holder, so the next combine emission carries the same
        // mode and ordinar.
        modeFlow.update { mode }
        ordinarFlow.update { currentOrdinar }
        val bundle = currentOrdinar.bundle
        // When fromScreen is null, the bridge gets the bundle's screen instead.
        ordinarItemBridge.submitData(
            OrdinarItemBridge.Data(
                ordinarItem.stake.apid,
                bundle.fromScreen ?: bundle.screen,
                ordinarItem.match.sport.id,
                ordinarItem.match.id,
                ordinarItem.maxPayOut,
            ),
        )
    }

    override fun onAddToCouponClick() {
        val currentOrdinar = ordinarFlow.value
        // if isDefault show the same as hide
        if (currentOrdinar.isDefault()) {
            GlobalEventsHolder.sendShowHideOrdinarEvent(event = ShowHideOrdinarEvent.JustHideOrdinar)
            return
        }
        val ordinarItem = currentOrdinar.item
        val fullBundle = currentOrdinar.bundle

        val event = ToBasketClickEvent(
            ordinarItem.match,
            ordinarItem.stake,
            fullBundle.fromScreenOrScreen,
            couponRepository.coupon.reportSize,
        )
        appReport.logEvent(analyticsEvent = event)
        // Once the user chose to keep the stake, hiding clears the panel data without deleting the
        // stake.
        pendingAction = PendingAction.ClearData(currentOrdinar)
        // A stake already added or being added to the coupon is not added twice. The panel is just
        // hidden.
        if (couponRepository.coupon.isAddedOrAdding(ordinarItem.stake.apid)) {
            GlobalEventsHolder.sendShowHideOrdinarEvent(event = ShowHideOrdinarEvent.JustHideOrdinar)
            return
        }
        couponRepository.addStake(
            stake = ordinarItem.stake,
            match = ordinarItem.match,
            screen = fullBundle.screen,
        )
        GlobalEventsHolder.sendShowHideOrdinarEvent(event = ShowHideOrdinarEvent.JustHideOrdinar)
    }

    override fun dispatchEffects(): Flow<List<CoefficientChangedEffect>> {
        return coefficientChangesFlow
    }

    /**
     * This describes what to do with the ordinar data when the panel is hidden. It is read through
     * the public pendingAction property.
     */
    sealed class PendingAction {
        data class ClearData(val currentOrdinar: CurrentOrdinar) : PendingAction()

        data class ClearDataAndDelete(val currentOrdinar: CurrentOrdinar) : PendingAction()

        data object Nothing : PendingAction()
    }
}
