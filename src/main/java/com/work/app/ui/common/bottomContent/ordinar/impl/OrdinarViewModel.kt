/*
 * Runs the bottom sheet that places a single (ordinar) bet. The shown ordinar, the mode, the
 * placing flag and keyboard visibility live in state flows here. In init they are combined with
 * the user, coupon and settings flows and pushed into OrdinarUiStateHolder, which owns every
 * Compose state exposed to the UI. showOrdinar2 loads an ordinar on the main thread, and placeBet
 * runs its checks before placeBetFlow sends the request, which always lasts at least 250 ms.
 * Hiding goes out as a GlobalEventsHolder event, while pendingAction records what should become of
 * the ordinar data; clearOrdinar resets all of it.
 */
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
import com.work.app.model.navCmd.NotDevelopedDialogCmd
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
import kotlinx.coroutines.Dispatchers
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
 * Implements the amount, bonuses, selected-bonus, action-button and two coefficient-change
 * contracts, so the composables of each panel call back into this one view model. Those calls
 * either forward to uiStateHolder or change the flows that feed it.
 */
class OrdinarViewModel(
    bonusesContentMapper: BonusesContentMapper,
    currenciesRepository: CurrenciesRepository,
    remoteSettingsGetter: RemoteSettingsGetter,
    private val appReport: AppReport,
    private val betSettings: BetSettings,
    private val gameSettings: GameSettings,
    private val userRepository: UserRepository,
    val couponRepository: CouponRepository,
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

    /**
     * Holds the focus, hide-keyboard, shake and vibrate effect flows. The AmountEffects overrides
     * below forward to it, and placeBet and placeBetFlow trigger its hints on the amount field by
     * its view id.
     */
    private val amountEffects = AmountEffectsImpl()

    /**
     * Built from the user and the settings as they stand at construction. After that, the combine
     * in init and realShowOrdinar keep it up to date.
     */
    private val uiStateHolder = OrdinarUiStateHolder(
        coroutineScope = this,
        user = userRepository.getUser(),
        helper = OrdinarUiStateHelper(
            gameSettings,
            userRepository,
            bonusesContentMapper,
            currenciesRepository,
            remoteSettingsGetter,
        ),
        gameSettings = gameSettings,
        isFractionalCoefficients = gameSettings.isFractionalCoefficients,
        strategyOfChangedCoefficient = betSettings.coefficientStrategy,
    )

    /**
     * Starts with the empty ordinar. It is fed every ordinarFlow value in init and gets an
     * explicit set call from realShowOrdinar.
     */
    private val coefficientChangedEffectHolder = CoefficientChangedEffectHolder(
        baseViewModel = this,
        currentOrdinar = CurrentOrdinar.EMPTY,
        isFractionalCoefficients = gameSettings.isFractionalCoefficients,
    )

    /**
     * Switches to COEFFICIENT_CHANGED_IN_BET_PROCESS when placing fails on a changed coefficient
     * or a shown ordinar arrives with changes. onDelete and clearOrdinar switch it back to
     * BONUSES.
     */
    private val modeFlow = MutableStateFlow(Mode.BONUSES)
    /**
     * CurrentOrdinar.EMPTY means no ordinar is shown; isDefault tests for it throughout.
     */
    val ordinarFlow = MutableStateFlow(CurrentOrdinar.EMPTY)

    /**
     * True while an ordinar is shown in the sheet, that is while the current ordinar is not the
     * empty one.
     */
    val isExpanded: StateFlow<Boolean> = ordinarFlow
        .map { !it.isDefault() }
        .stateIn(this, SharingStarted.Eagerly, false)

    /**
     * True only while a placing request is in flight. It is handed to uiStateHolder as
     * bonusApplied.
     */
    private val placingFlow = MutableStateFlow(false)
    val placingState: StateFlow<Boolean> = placingFlow
    val busyFlow = MutableStateFlow(false)

    /**
     * Gets a timestamp 500 ms after a coefficient change is reported while placing.
     */
    private val tickFlow = MutableSharedFlow<Long>()
    val tickSharedFlow: SharedFlow<Long> = tickFlow

    /**
     * None of these states is computed here; each is read straight from uiStateHolder.
     */
    val modeState: State<Mode> = uiStateHolder.modeState
    override val uiState: State<AmountUiState> = uiStateHolder.amountState
    val bonusesState: State<BonusesUiState> = uiStateHolder.bonusesState
    val ordinarState: State<OrdinarUiState> = uiStateHolder.ordinarState
    val possibleWinState: State<PossibleWinUiState> = uiStateHolder.possibleWinState
    val amountHintsState: State<AmountHintsUiState> = uiStateHolder.amountHintsState
    override val amountFieldState: TextFieldState = uiStateHolder.amountTextState
    val selectedBonusState: State<SelectedBonusUiState> = uiStateHolder.selectedBonusState
    val actionButtonState: State<OrdinarActionButtonUiState> = uiStateHolder.actionButtonState
    val coefficientChangesFlow = coefficientChangedEffectHolder.publicEffects
    val betProcessState: State<CoefficientChangedOnBetProcessUiState> = uiStateHolder.coefficientChangedState

    /**
     * Written from outside. It is read through keyboardVisibleState in init and forwarded to
     * uiStateHolder.
     */
    val keyboardVisibleFlow = MutableStateFlow(false)
    private val keyboardVisibleState: StateFlow<Boolean> = keyboardVisibleFlow

    val actionButtonEffects = ActionButtonEffects(coroutineScope = this)

    /**
     * Says what should happen to the ordinar data once the sheet is hidden. clearAndHideOrdinar,
     * hideOrdinar, realShowOrdinar and onAddToCouponClick overwrite it, and each overwrite
     * replaces the previous value.
     */
    var pendingAction: PendingAction = PendingAction.Nothing

    init {
        // Keeps the effect holder's coefficient format in step with the setting after
        // construction.
        gameSettings.fractionalCoeffFlow
            .onEach { coefficientChangedEffectHolder.setIsFractionalCoefficients(it) }
            .launchIn(this)

        // The combine over seven flows delivers an untyped array, so each value is cast by
        // position: the indices 0 to 6 must follow the order of the flows listed. A change in any
        // of them rebuilds the UI state. allowBonusChange is computed from the coupon for the
        // current stake's apid.
        combine(
            modeFlow,
            userRepository.userFlow,
            ordinarFlow,
            placingFlow,
            couponRepository.couponFlow,
            gameSettings.fractionalCoeffFlow,
            betSettings.coefficientStrategyFlow,
        ) { values ->
            val currentOrdinar = values[2] as CurrentOrdinar
            uiStateHolder.update(
                mode = values[0] as Mode,
                user = values[1] as User?,
                currentOrdinar = currentOrdinar,
                bonusApplied = values[3] as Boolean,
                allowBonusChange = (values[4] as CouponWrapper).isAddedOrAdding(currentOrdinar.item.stake.apid),
                isFractionalCoefficients = values[5] as Boolean,
                strategyOfChangedCoefficient = values[6] as StrategyOfChangedCoefficient,
            )
        }.launchIn(this)

        // Merges fresh item data into the shown ordinar whenever the coupon or the bridge emits.
        // The item is taken only when its stake apid equals the shown one. For example, with apid
        // 7 shown, an item for apid 9 is ignored. An empty ordinar stays empty.
        combine(
            couponRepository.couponFlow,
            ordinarItemBridge.getItems(),
        ) { _, ordinarItem ->
            ordinarFlow.update {
                if (it.isDefault() || it.item.stake.apid != ordinarItem.stake.apid) it else it.copy(item = ordinarItem)
            }
        }.launchIn(this)

        // Each ordinar change, including the switch back to EMPTY, reaches the effect holder.
        ordinarFlow
            .onEach { coefficientChangedEffectHolder.proceed(it) }
            .launchIn(this)

        keyboardVisibleState
            .onEach { uiStateHolder.onKeyboardVisibilityChanged(it) }
            .launchIn(this)
    }

    override val focusEffects: Flow<String>
        get() = amountEffects.focusEffects

    override val hideKeyboardEffects: Flow<String>
        get() = amountEffects.hideKeyboardEffects

    override val shakeEffects: Flow<String>
        get() = amountEffects.shakeEffects

    override val vibrateEffects: Flow<String>
        get() = amountEffects.vibrateEffects

    override suspend fun showAmountHints(
        text: String,
        focus: Boolean,
        shake: Boolean,
        vibrate: Boolean,
        hideKeyboard: Boolean,
    ) {
        amountEffects.showAmountHints(text, focus, shake, vibrate, hideKeyboard)
    }

    /**
     * The checks run in this order: no user leads to hints and then the login screen; an empty
     * ordinar returns silently; a betting problem for the ordinar's screen navigates with its
     * events; an amount error only shows hints. Only if none applies is the request launched.
     */
    override fun placeBet() {
        val user = userRepository.getUser()
        if (user == null) {
            launch {
                amountEffects.showAmountHints("ordinar_amount_view_id")
                navigate(navCmd = LoginNavCmd())
            }
            return
        }
        val currentOrdinar = ordinarFlow.value
        if (currentOrdinar.isDefault()) return
        val bettingProblem = user.toBettingProblem(currentOrdinar.bundle.screen)
        if (bettingProblem != null) {
            launch {
                amountEffects.showAmountHints("ordinar_amount_view_id")
                navigateWithEvents(navCmdWithEvents = bettingProblem)
            }
            return
        }
        if (uiStateHolder.amountState.value.isError) {
            launch {
                showAmountHints("ordinar_amount_view_id")
            }
            return
        }
        launch {
            placeBetFlow(currentOrdinar)
        }
    }

    /**
     * The bundle and the ordinar cleared afterwards come from the argument. The stake, the match
     * and maxPayOut are read from uiStateHolder.currentOrdinar at call time.
     */
    private suspend fun placeBetFlow(
        ordinar: CurrentOrdinar,
    ) {
        val coupon = couponRepository.coupon.coupon
        val selectedBonus = uiStateHolder.selectedBonus
        // A selected bonus sends the bonus's own value as the amount, and the typed amount is
        // ignored.
        val amount = selectedBonus?.value ?: uiStateHolder.amountState.value.bigDecimal
        // If the coupon already holds this stake's apid, the bet is sent as FromCoupon, carrying
        // that coupon item's id. Otherwise it is sent as Fast.
        val couponItem = coupon.items.firstOrNull {
            it.stake.apid == uiStateHolder.currentOrdinar.item.stake.apid
        }
        val placeBet: PlaceBet =
            if (couponItem != null) {
                PlaceBet.Ordinar(
                    data = PlaceOrdinarBet.FromCoupon(
                        item = com.work.api.model.Coupon.Item(
                            id = couponItem.id,
                            stake = uiStateHolder.currentOrdinar.item.stake,
                            match = uiStateHolder.currentOrdinar.item.match,
                            dependencies = emptyMap(),
                        ),
                        bonus = uiStateHolder.selectedBonus,
                        amount = amount,
                        maxPayOut = uiStateHolder.currentOrdinar.item.maxPayOut,
                    ),
                )
            } else {
                PlaceBet.Ordinar(
                    data = PlaceOrdinarBet.Fast(
                        stake = uiStateHolder.currentOrdinar.item.stake,
                        match = uiStateHolder.currentOrdinar.item.match,
                        bonus = uiStateHolder.selectedBonus,
                        amount = amount,
                        maxPayOut = uiStateHolder.currentOrdinar.item.maxPayOut,
                    ),
                )
            }

        // The hints run and placingFlow turns true inside runCatching, so any failure,
        // cancellation included, lands in rs.
        val rs = runCatching {
            amountEffects.showAmountHints("ordinar_amount_view_id")
            placingFlow.update { true }
            val start = currentTimeMillis()
            // The request takes at least 250 ms, whether it succeeds or fails
            try {
                val placeBetResult = when (placeBet) {
                    is PlaceBet.System, is PlaceBet.Express -> throw IllegalStateException("Not allowed here")
                    is PlaceBet.Ordinar -> couponRepository.placeOrdinarBet(
                        bet = placeBet,
                        isFast = false,
                        bundle = ordinar.bundle,
                    )
                }
                // Pads short requests. For example, a reply after 90 ms waits another 160 ms
                // before returning.
                val elapsed = currentTimeMillis() - start
                if (elapsed < 250L) {
                    val resultDelay = 250L - elapsed
                    logger.logWithTag("delay ${resultDelay}ms, then return", "minExecutionTime")
                    delay(resultDelay)
                }
                placeBetResult
            } catch (throwable: Throwable) {
                if (throwable.isCancellation()) {
                    // Must rethrow CancellationException to properly handle coroutine cancellation
                    throw throwable
                }
                // The same padding applies before rethrowing, so failures also take at least 250
                // ms.
                val elapsed = currentTimeMillis() - start
                if (elapsed < 250L) {
                    val resultDelay = 250L - elapsed
                    logger.logWithTag("delay ${resultDelay}ms, then throw", "minExecutionTime")
                    delay(resultDelay)
                }
                throw throwable
            }
        }
        // On success the ordinar is cleared and hidden after the success message is launched.
        rs.onSuccess { placeBetResult ->
            placingFlow.update { false }
            showSuccess(placeBetResult.placedBet)
            clearAndHideOrdinar(ordinar)
        }
        // A null exception means success was already handled above.
        val throwable = rs.exceptionOrNull() ?: return
        // A cancelled request is handled by its cause; without a cause nothing is done
        val error = if (throwable is CancellationException) throwable.cause ?: return else throwable
        // PlaceBetException and NotDevelopedYetException keep the ordinar shown. Every other error
        // except a coefficient change shows its message and then falls through to
        // clearAndHideOrdinar.
        placingFlow.update { false }
        when (error) {
            is PlaceBetException -> {
                val errorMessage = errorMessageHandler.toErrorMessage(error)
                showError(errorMessage)
                return
            }
            is NotDevelopedYetException -> {
                navigate(navCmd = NotDevelopedDialogCmd())
                return
            }
            is CoefficientChangeException -> {
                // Takes only the first reported change. If the list is null or empty,
                // withCoefficient gets null.
                val newCoefficient = error.coefficientChanges?.firstOrNull()?.newCoefficient
                ordinarFlow.update { ordinar.withCoefficient(newCoefficient) }
                modeFlow.update { Mode.COEFFICIENT_CHANGED_IN_BET_PROCESS }
                // Waits 500 ms after the mode switch before emitting the tick.
                delay(500)
                tickFlow.emit(currentTimeMillis())
                return
            }
            else -> {
                showError(error)
            }
        }
        clearAndHideOrdinar(ordinar)
    }

    /**
     * Calls the package-level showSuccess by its full name. Unqualified, the name would resolve to
     * this member and call itself.
     */
    private fun showSuccess(placedBet: PlacedBet) {
        launch {
            com.work.app.ui.common.bottomContent.ordinar.impl.showSuccess(placedBet)
        }
    }

    /**
     * Turns the throwable into a message through errorMessageHandler and passes it to the
     * showError that takes that message, inside a new coroutine.
     */
    private fun showError(throwable: Throwable) {
        launch {
            showError(errorMessageHandler.toErrorMessage(throwable))
        }
    }

    /**
     * Clears no data itself. It only records ClearData for this ordinar and then requests the
     * hide.
     */
    private fun clearAndHideOrdinar(ordinar: CurrentOrdinar) {
        pendingAction = PendingAction.ClearData(ordinar)
        GlobalEventsHolder.sendShowHideOrdinarEvent(event = ShowHideOrdinarEvent.JustHideOrdinar)
    }

    /**
     * Resets everything an ordinar set up: the bridge data, the mode, the placing flag, the
     * ordinar, the selected bonus and the expanded bonuses. It then restarts bonus observation.
     */
    fun clearOrdinar() {
        ordinarItemBridge.submitData(OrdinarItemBridge.defaultData)
        modeFlow.update { Mode.BONUSES }
        placingFlow.update { false }
        ordinarFlow.update { CurrentOrdinar.EMPTY }
        uiStateHolder.selectBonus(null)
        uiStateHolder.isBonusesExpanded = true
        uiStateHolder.observeBonusesState()
    }

    /**
     * Both data strategies record Nothing when no ordinar is shown. Only UI_AND_DATA_AND_DELETE
     * leads to deletion.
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

    override fun hintPlaceBonusBet() {
        actionButtonEffects.emitInitialEvents()
    }

    override fun unselectBonus() {
        uiStateHolder.selectBonus(null)
    }

    override fun onAccept() {
        placeBet()
    }

    /**
     * Each call flips the bonuses panel between expanded and collapsed, then observes bonuses
     * again.
     */
    override fun onRetry() {
        uiStateHolder.isBonusesExpanded = !uiStateHolder.isBonusesExpanded
        uiStateHolder.observeBonusesState()
    }

    /**
     * Steps the amount down by betStepMinus, stopping at zero. For example, 30 minus a step of 50
     * gives -20, which becomes 0.
     */
    override fun onClear() {
        val uiState = uiStateHolder.amountState.value
        val bigDecimal = uiState.bigDecimal.subtract(gameSettings.betStepMinus)
            .takeIf { it >= BigDecimal.ZERO } ?: BigDecimal.ZERO
        uiStateHolder.onAmountChanged(amountText = bigDecimal.formatPlain())
    }

    /**
     * Steps the amount up by betStepPlus, capped at MAX_STAKE. A sum above the cap becomes
     * MAX_STAKE itself.
     */
    override fun onSubmit() {
        val uiState = uiStateHolder.amountState.value
        val bigDecimal = uiState.bigDecimal.add(gameSettings.betStepPlus)
            .takeIf { it <= MAX_STAKE } ?: MAX_STAKE
        uiStateHolder.onAmountChanged(amountText = bigDecimal.formatPlain())
    }

    /**
     * The deposit click is logged before navigating, with the button as the source.
     */
    override fun openScreen(screen: Screen) {
        val event = ClickDepositEvent(screen, ClickSource.BUTTON, null)
        appReport.logEvent(event = event)
        navigate(navCmd = DepositPaymentsNavCmd(screen, isCouponAllowed = true))
    }

    override fun onBonusClick(item: Bonus) {
        uiStateHolder.selectBonus(item)
    }

    override fun onBonusInfoClick(item: Bonus) {
        showAlertDialog { title = item.title.orEmpty() }
    }

    /**
     * Leaves the coefficient-changed panel by going back to BONUSES.
     */
    override fun onDelete() {
        modeFlow.update { Mode.BONUSES }
    }

    /**
     * Choosing the strategy already stored does nothing and logs nothing. Otherwise the new
     * strategy is saved, and the event is tagged with the shown ordinar's screen and fromScreen.
     */
    override fun applyStrategy(strategy: StrategyOfChangedCoefficient) {
        if (betSettings.coefficientStrategy == strategy) return

        betSettings.coefficientStrategy = strategy

        val event = SettingChangeEvent(
            model = with(SettingsHelper) { strategy.settingModel },
            screen = ordinarFlow.value.bundle.screen,
            fromScreen = ordinarFlow.value.bundle.fromScreen,
        )
        appReport.logEvent(event = event)
    }

    override fun deleteUnavailable() {}

    /**
     * @return удалось ли показать ординар, а именно если нет данных то показывать ординар не будем
     */
    fun showOrdinar2(
        amountString: String?,
        ordinar: CurrentOrdinar,
        coefficientsChanges: CoefficientsChanges?,
    ): Boolean {
        // An empty ordinar is refused at once, and no coroutine is started.
        if (ordinar.isDefault()) {
            return false
        }
        // True is returned before the ordinar is actually applied, because realShowOrdinar runs in
        // a launched coroutine; it runs on the main thread (as ShowOrdinar2.kt shows it), where the
        // amount field it writes is edited.
        launch(Dispatchers.Main) {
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
        // A non-blank amount string from the caller wins. If none is given but an ordinar is
        // already shown, its text is kept. Otherwise the amount is null.
        if (!amountString.isNullOrBlank()) {
            amount = amountString
            currentOrdinar = ordinar
        } else if (!ordinarFlow.value.isDefault()) {
            // An ordinar is already shown: keep its typed amount and id
            amount = uiStateHolder.amountTextState.text.toString()
            currentOrdinar = ordinar.copy(id = ordinarFlow.value.id)
        } else {
            // A null amount leaves the choice of text to buildDefaultAmount.
            amount = null
            currentOrdinar = ordinar
        }
        // Records deletion as the default outcome, so hiding right after showing removes the
        // ordinar's data.
        pendingAction = PendingAction.ClearDataAndDelete(currentOrdinar)
        // set reports whether coefficients changed. That answer picks the starting mode.
        val isCoefficientChanged =
            coefficientChangedEffectHolder.set(currentOrdinar, coefficientsChanges)
        val mode = if (isCoefficientChanged) Mode.COEFFICIENT_CHANGED_IN_BET_PROCESS else Mode.BONUSES
        // Updates the holder directly with the current values instead of waiting for the combine
        // in init. The combine runs again once modeFlow and ordinarFlow change below.
        uiStateHolder.update(
            mode = mode,
            user = userRepository.getUser(),
            currentOrdinar = currentOrdinar,
            bonusApplied = placingFlow.value,
            allowBonusChange = couponRepository.coupon.isAddedOrAdding(currentOrdinar.item.stake.apid),
            isFractionalCoefficients = gameSettings.isFractionalCoefficients,
            strategyOfChangedCoefficient = betSettings.coefficientStrategy,
        )
        val ordinarItem = currentOrdinar.item
        // The amount text is written after the update, for the item of the ordinar just chosen.
        uiStateHolder.onAmountChanged(
            amountText = OrdinarUiStateHolder.buildDefaultAmount(amount, ordinarItem, gameSettings),
        )
        modeFlow.update { mode }
        ordinarFlow.update { currentOrdinar }
        val bundle = currentOrdinar.bundle
        // Submits the apid, the source screen (fromScreen, or screen when it is null), the sport
        // id, the match id and maxPayOut. Items the bridge emits are merged back by apid in init.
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

    /**
     * Every path ends with a hide event. The stake is added only when the coupon is not already
     * holding or adding its apid.
     */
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
        appReport.logEvent(event = event)
        // ClearData is recorded before the coupon check, so it applies whether or not the stake is
        // added.
        pendingAction = PendingAction.ClearData(currentOrdinar)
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

    /**
     * Returns the effect holder's public effects through the coefficientChangesFlow property.
     */
    override fun observeEffects(): Flow<List<CoefficientChangedEffect>> {
        return coefficientChangesFlow
    }

    /**
     * ClearData and ClearDataAndDelete carry the ordinar they refer to; Nothing carries no data.
     */
    sealed class PendingAction {
        data class ClearData(val currentOrdinar: CurrentOrdinar) : PendingAction()

        data class ClearDataAndDelete(val currentOrdinar: CurrentOrdinar) : PendingAction()

        data object Nothing : PendingAction()
    }
}
