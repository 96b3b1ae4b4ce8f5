/*
 * Runs the basket dialog by turning the coupon repository's flows and its own state flows into the
 * item lists, toolbar, settings and amount states the dialog reads, and by turning the dialog's
 * clicks into analytics events, setting writes, navigation commands and bet placement. The
 * dialog's active phase is bracketed by close, which switches coupon refresh to frequent and
 * starts the collectors kept in jobs, and reset, which switches it back and cancels them. The
 * stateIn flows are not in that list, so once started they stay shared. A bet goes through
 * realPlaceBet's checks (user, betting problem, amount error) and then performPlaceBet, which
 * sends the bet built by uiStateHolder and routes success or each failure type to a close event, a
 * dialog or the coefficient-changed mode. The class asks to close only by emitting an OnClosedWith
 * through realClose.
 */
package com.work.app.ui.basketFlow.impl

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.olimp.app.R
import com.work.api.exception.CoefficientChangeException
import com.work.api.exception.PlaceBetException
import com.work.api.model.Bonus
import com.work.api.model.SystemVariant
import app.basket.dialog.BasketDialogActionCallback
import com.work.app.handler.impl.CouponErrorMessageHandler
import com.work.app.model.AmountViewFrom
import com.work.app.model.CouponItem
import com.work.app.model.CouponItemConstraints
import com.work.app.model.CouponRefreshType
import com.work.app.model.CouponType
import com.work.app.model.CouponWrapper
import com.work.app.model.ErrorMessage
import com.work.app.model.ExpressBonusStrategyConfig
import com.work.app.model.ExpressSystemAnalyticsBundle
import com.work.app.model.LastBasketUIState
import com.work.app.model.MAX_STAKE
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.OnClosedWith
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.PlaceBet
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.model.StrategyOfChangedCoefficient
import com.work.app.model.TotalOrHandicapChanging
import com.work.app.model.TotalOrHandicapModel
import com.work.app.model.User
import com.work.app.model.calculate
import com.work.app.model.expressBonusStrategyConfig
import com.work.app.model.findChangedItem
import com.work.app.model.logger
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.MatchNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.NotDevelopedDialogCmd
import com.work.app.model.onClosedWith
import com.work.app.model.getReportErrorDescription
import com.work.app.model.reportSize
import com.work.app.model.toBettingProblem
import com.work.app.model.toMatchChain
import com.work.app.model.toPlacedBet
import com.work.app.model.toPossibleWin
import com.work.app.other.NavCmdPipeline
import com.work.app.remote.RemoteSettingsGetter
import com.work.app.report.AppReport
import com.work.app.report.event.ClickAmountMinusEvent
import com.work.app.report.event.ClickAmountPlusEvent
import com.work.app.report.event.ClickDepositEvent
import com.work.app.report.event.ClickMatchEvent
import com.work.app.report.event.ClickSource
import com.work.app.report.event.SettingChangeEvent
import com.work.app.report.event.basket.AcceptClickEvent
import com.work.app.report.event.basket.BasePlaceBetErrorEvent
import com.work.app.report.event.basket.BasketEventBundle
import com.work.app.report.event.basket.BasketSettingsClickEvent
import com.work.app.report.event.basket.BasketTabSelectedEvent
import com.work.app.report.event.basket.ClearBasketClickEvent
import com.work.app.report.event.basket.CouponResize
import com.work.app.report.event.basket.DeleteUnavailableClickEvent
import com.work.app.report.event.basket.ExpressBonusClickEvent
import com.work.app.report.event.basket.PlaceBetExpressErrorEvent
import com.work.app.report.event.basket.PlaceOrdinarBetErrorEvent
import com.work.app.report.event.basket.PlaceSystemBetEventError
import com.work.app.report.event.basket.RefuseClickEvent
import com.work.app.report.event.basket.SystemVariantClickEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.BetSettings
import com.work.app.storage.GameSettings
import com.work.app.storage.UISettings
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.item.MultiItem
import com.work.app.ui.basketFlow.item.OrdinarItem
import com.work.app.ui.basketFlow.model.BasketConstants
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.ui.basketFlow.model.BasketUiState
import com.work.app.ui.basketFlow.model.CurrentLoading
import com.work.app.ui.basketFlow.model.ExpressBonusState
import com.work.app.ui.basketFlow.model.SettingsState
import com.work.app.ui.basketFlow.model.ToolbarState
import com.work.app.ui.basketFlow.nested.expressBonusExtraDetailsDialog.model.ExtraDetailsCDR
import com.work.app.ui.basketFlow.nested.expressBonusUsualDetailsDialog.model.UsualDetailsCDR
import com.work.app.ui.betFlow.error.model.BetErrorCDR
import com.work.app.ui.betFlow.success.model.BetSuccessCDR
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.common.other.CouponDateBinder
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.components.amount.AmountEffects
import com.work.app.uiCoreCompose.components.amount.impl.AmountEffectsImpl
import com.work.app.uiCoreCompose.components.amount.model.AmountHintsUiState
import com.work.app.uiCoreCompose.components.amount.model.AmountUiState
import com.work.app.uiCoreCompose.components.balance.BalanceStateCreator
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsContract
import com.work.app.uiCoreCompose.components.betSettings.BetSettingsStateFlow
import com.work.app.uiCoreCompose.components.betSettings.impl.BetSettingsContractImpl
import com.work.app.uiCoreCompose.components.betting.ActionButtonEffects
import com.work.app.uiCoreCompose.components.betting.basketActionButton.model.BasketActionButtonUiState
import com.work.app.uiCoreCompose.components.betting.bonuses.BonusesContentMapper
import com.work.app.uiCoreCompose.components.betting.bonuses.model.BonusesUiState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.model.CoefficientChangedOnBetProcessUiState
import com.work.app.uiCoreCompose.components.betting.coefficients.model.CoefficientChangedEffect
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.uiCoreCompose.components.betting.model.PossibleWinUiState
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.formatPlain
import com.work.networkext.exceptions.NotDevelopedYetException
import java.io.Serializable
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.combineTransform
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the basket dialog. Its scope runs on Dispatchers.IO and has no Job, so each launch makes
 * a root coroutine. Collectors started in close are stopped only through the Job objects
 * kept in jobs.
 */
@Suppress("LongParameterList")
class BasketDialogContractImpl(
    basketContentMapper: BasketContentMapperImpl,
    bonusesContentMapper: BonusesContentMapper,
    currenciesRepository: CurrenciesRepository,
    remoteSettingsGetter: RemoteSettingsGetter,
    private val initialCouponType: CouponType,
    val appReport: AppReport,
    private val screen: Screen?,
    private val uiSettings: UISettings,
    private val betSettingsStorage: BetSettings,
    private val gameSettings: GameSettings,
    private val navCmdPipeline: NavCmdPipeline,
    private val userRepository: UserRepository,
    internal val couponRepository: CouponRepository,
    internal val errorMessageHandler: CouponErrorMessageHandler,
    private val totalOrHandicapChanging: TotalOrHandicapChanging,
) : BasketDialogContract,
    NavCmdEvents,
    AmountEffects,
    CoroutineScope {

    /**
     * Null while not updating. close (the dialog opening) fills it and reset (the dialog leaving) cancels and clears it.
     */
    private var jobs: ArrayList<Job>? = null
    /**
     * Set by setCouponType (a tab tap). The next switchCouponType consumes and clears it so the same
     * tab change is not logged a second time.
     */
    private var selectedCouponType: CouponType? = null
    /**
     * One-shot flag. The coupon observer in close closes the dialog the first time the
     * coupon is empty with no add or delete pending, then resets the flag.
     */
    private var closeWhenEmpty = false

    /**
     * Source of the shake, vibrate, focus and hide-keyboard flows exposed below; showAmountHints
     * and the early exits of realPlaceBet push into it, so amount hints reach the dialog through
     * these four flows.
     */
    private val amountEffectsImpl = AmountEffectsImpl()

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * Starts at BONUSES. clean sets it back to BONUSES on tab switches, coupon clicks, removals
     * and refusals, and handlePlaceBetError sets COEFFICIENT_CHANGED_IN_BET_PROCESS. It is the
     * first input of the combined collector started in close, so a change here takes effect only
     * while that collector runs.
     */
    private val modeFlow = MutableStateFlow(Mode.BONUSES)
    /**
     * True from the start of performPlaceBet's request until resetLoadingState; exposed as
     * loadingFlow.
     */
    internal val placeBetInProgressFlow = MutableStateFlow(value = false)
    /**
     * The visible tab. Starts at initialCouponType and is written only by switchCouponType;
     * buildEventBundle reads it, so each event carries the tab current at logging time.
     */
    private val selectedCouponTypeFlow = MutableStateFlow(initialCouponType)
    /**
     * BETTING or SETTINGS: onConfirm opens settings and dismiss returns to betting. toolbarState
     * combines it, so the toolbar follows the step.
     */
    private val basketStepFlow = MutableStateFlow(BasketStep.BETTING)
    /**
     * PLACE_BET while a bet is being sent, NOTHING otherwise; read by the combined collector in
     * close.
     */
    internal val currentLoadingFlow = MutableStateFlow(CurrentLoading.NOTHING)
    /**
     * Starts false and is passed to all three item mappers, so the initial item lists built at
     * construction are mapped as disabled.
     */
    internal val placeBetEnabledFlow = MutableStateFlow(value = false)
    /**
     * No replay and no buffer: emit suspends until the current collectors take the value, and with
     * no collector of closeEvents the value is dropped.
     */
    private val closeEventFlow = MutableSharedFlow<OnClosedWith>()
    /**
     * Created on the first formatAmount call.
     */
    private val couponDateBinder by lazy { CouponDateBinder() }
    /**
     * Built once at construction from the coupon's express bonus strategy and coefficient with
     * bonus; nothing in this class writes it afterwards.
     */
    override val expressBonusState: MutableState<ExpressBonusState> = mutableStateOf(
        value = basketContentMapper.mapExpressBonusState(
            couponRepository.coupon.coupon.express.bonusStrategy,
            couponRepository.coupon.coupon.express.coefficientWithBonus,
        )
    )
    /**
     * Must stay after expressBonusState, whose value it reads, because property initializers run
     * in declaration order. Starts at that state's scrollToIndex and is exposed as
     * couponCountFlow.
     */
    internal val bonusCountStateFlow = MutableStateFlow(expressBonusState.value.scrollToIndex)
    /**
     * Pairs of tab and list item key for the dialog to scroll to, exposed as couponTypeFlow. Keys
     * are built with MultiItem.createItemKey for system and express and with
     * OrdinarItem.buildUniqueKey for single bets.
     */
    private val scrollToItemFlow = MutableSharedFlow<Pair<CouponType, String>>()
    private val betSettingsStateFlow = BetSettingsStateFlow(this, betSettingsStorage, gameSettings, userRepository)
    /**
     * Shared by uiStateHolder for user, bonus and currency lookups.
     */
    internal val uiStateHelper = BasketUiStateHelper(
        gameSettings = gameSettings,
        userRepository = userRepository,
        bonusesContentMapper = bonusesContentMapper,
        currenciesRepository = currenciesRepository,
        remoteSettingsGetter = remoteSettingsGetter,
    )
    /**
     * Owns the amount, bonus, possible win, action button and coefficient-changed states exposed
     * below, and builds the PlaceBet that performPlaceBet sends. It takes the user and coupon as
     * they are at construction.
     */
    internal val uiStateHolder = BasketUiStateHolder(
        gameSettings = gameSettings,
        coroutineScope = this,
        user = userRepository.getUser(),
        helper = uiStateHelper,
        appReport = appReport,
        couponType = initialCouponType,
        couponWrapper = couponRepository.coupon,
        basketEventBundle = BasketDialogActionCallback(this, 0),
        isFractionalCoefficients = gameSettings.isFractionalCoefficients,
        strategyOfChangedCoefficient = betSettingsStorage.coefficientStrategy,
    )
    /**
     * Old totals or handicaps when the coupon opened with such changes, otherwise empty; passed to
     * every item mapper, and the HasChanges case also makes close show an alert.
     */
    internal val totalOrHandicapList: List<TotalOrHandicapModel> = when (totalOrHandicapChanging) {
        is TotalOrHandicapChanging.HasChanges -> totalOrHandicapChanging.oldTotalOrHandicapList
        is TotalOrHandicapChanging.HasNotChanges -> listOf()
    }
    /**
     * Analytics bundle for single bets; reportPlaceBetError takes the screen and match fields of
     * every error event from it, for express and system bets as well.
     */
    private val ordinarAnalytics =
        OrdinarAnalyticsBundle(BasketConstants.couponScreen, null, false, screen, null)
    /**
     * Exposed as warningsFlow; handlePlaceBetError emits the changed item ids plus the
     * COEFFICIENT_COMPONENT_ID marker. With no replay, a set emitted while nothing collects is
     * lost.
     */
    private val coefficientChangedFlow = MutableSharedFlow<Set<String>>()
    /**
     * Sent along with express and system placements.
     */
    private val expressSystemAnalytics =
        ExpressSystemAnalyticsBundle(
            from = screen,
            screen = BasketConstants.couponScreen,
        )
    /**
     * Receives each coupon from the observer started in close and publishes effects through
     * observeEffects. The fractional flag given here is only the starting value; a second
     * collector in close keeps it current.
     */
    private val coefficientChangedEffectHolder = CoefficientChangedEffectHolder(
        couponWrapper = couponRepository.coupon,
        basketViewModel = this,
        isFractionalCoefficients = gameSettings.isFractionalCoefficients,
    )
    /**
     * Carries the click time in milliseconds from onSystemVariantsClick; exposed as sumFlow.
     */
    private val showSystemVariantsFlow = MutableSharedFlow<Long>()
    /** Emitted when unavailable items were cleared and others stay: the lists' positions are stale. */
    internal val scrollToTopFlow = MutableSharedFlow<Unit>()

    /**
     * The three item lists share one pattern. Each is recomputed whenever the coupon, the enabled
     * flag or the fractional setting changes, and is started lazily by its first collector in this
     * scope. After that it keeps running, because it is not in jobs and reset does not stop it.
     * The initial value is mapped synchronously at construction with the enabled flag false.
     */
    override val systemItems: StateFlow<List<FlexibleComposeItem>> =
        combine(
            couponRepository.couponFlow,
            placeBetEnabledFlow,
            gameSettings.fractionalCoeffFlow,
        ) { couponWrapper, isEnabled, isFractional ->
            basketContentMapper.mapSystemItems(couponWrapper, isEnabled, totalOrHandicapList, isFractional)
        }.stateIn(
            this,
            SharingStarted.Lazily,
            basketContentMapper.mapSystemItems(
                couponRepository.coupon,
                false,
                totalOrHandicapList,
                gameSettings.isFractionalCoefficients,
            ),
        )
    /**
     * Same pattern as systemItems, with the express mapper.
     */
    override val expressItems: StateFlow<List<FlexibleComposeItem>> =
        combine(
            couponRepository.couponFlow,
            placeBetEnabledFlow,
            gameSettings.fractionalCoeffFlow,
        ) { couponWrapper, isEnabled, isFractional ->
            basketContentMapper.mapExpressItems(couponWrapper, isEnabled, totalOrHandicapList, isFractional)
        }.stateIn(
            this,
            SharingStarted.Lazily,
            basketContentMapper.mapExpressItems(
                couponRepository.coupon,
                false,
                totalOrHandicapList,
                gameSettings.isFractionalCoefficients,
            ),
        )
    /**
     * Same pattern as systemItems, with the single-bet mapper.
     */
    override val ordinarItems: StateFlow<List<FlexibleComposeItem>> =
        combine(
            couponRepository.couponFlow,
            placeBetEnabledFlow,
            gameSettings.fractionalCoeffFlow,
        ) { couponWrapper, isEnabled, isFractional ->
            basketContentMapper.mapOrdinarItems(couponWrapper, isEnabled, totalOrHandicapList, isFractional)
        }.stateIn(
            this,
            SharingStarted.Lazily,
            basketContentMapper.mapOrdinarItems(
                couponRepository.coupon,
                false,
                totalOrHandicapList,
                gameSettings.isFractionalCoefficients,
            ),
        )
    /**
     * The balance display follows compactModeFlow, which setAutoAccept writes through
     * uiSettings.isCompactMode; the third create argument is false in both the initial and the
     * combined value.
     */
    override val toolbarState: StateFlow<ToolbarState> = combine(
        userRepository.userFlow,
        basketStepFlow,
        uiSettings.compactModeFlow,
    ) { user, step, isCompactMode ->
        ToolbarState(step, BalanceStateCreator.create(user, isCompactMode, false))
    }.stateIn(
        this,
        SharingStarted.Lazily,
        ToolbarState(
            BasketStep.BETTING,
            BalanceStateCreator.create(userRepository.getUser(), uiSettings.isCompactMode, false),
        ),
    )
    override val closeEvents: Flow<OnClosedWith> = closeEventFlow
    override val stepState: StateFlow<BasketStep> = basketStepFlow.asStateFlow()
    /**
     * Settings view state built from the bet settings flow and the coefficient format; its initial
     * value reads betSettingsStateFlow.state.value at construction.
     */
    override val settingsState: StateFlow<SettingsState> =
        combine(
            betSettingsStateFlow.state,
            gameSettings.fractionalCoeffFlow,
        ) { betSettingsState, isFractional ->
            BasketUiStateHelper.createSettingsState(betSettingsState, isFractional)
        }.stateIn(
            this,
            SharingStarted.Lazily,
            BasketUiStateHelper.createSettingsState(
                betSettingsStateFlow.state.value,
                gameSettings.isFractionalCoefficients,
            ),
        )
    /**
     * These states are read directly from uiStateHolder; this class changes them only through its
     * calls, such as proceedBonus, addPlusValue, addMinusValue and toggleBonusesExpanded.
     */
    override val mode: State<Mode> = uiStateHolder.modeState
    override val uiState: State<AmountUiState> = uiStateHolder.amountState
    override val basketUiState: State<BasketUiState> = uiStateHolder.basketUiState
    override val bonusesState: State<BonusesUiState> = uiStateHolder.bonusesState
    override val possibleWinState: State<PossibleWinUiState> = uiStateHolder.possibleWinState
    override val actionButtonEffects: ActionButtonEffects = ActionButtonEffects(this)
    override val betSettings: BetSettingsContract = BetSettingsContractImpl(
        navCmdEvents = this,
        screen = BasketConstants.couponScreen,
        appReport = appReport,
        betSettings = betSettingsStorage,
        gameSettings = gameSettings,
        userRepository = userRepository,
        currenciesRepository = currenciesRepository,
        remoteSettingsGetter = remoteSettingsGetter,
    )
    override val warningsFlow: Flow<Set<String>> = coefficientChangedFlow
    override val scrollToTopEvent: Flow<Unit> = scrollToTopFlow
    /** The basket's errors go to dialogs (showErrorDialog) and amount hints; none is sent as a toast. */
    override val errorMessages: Flow<String> = emptyFlow()
    override val amountHintsState: State<AmountHintsUiState> = uiStateHolder.amountHintsState
    override val amountFieldState: TextFieldState = uiStateHolder.amountTextField
    override val selectedBonusState: State<SelectedBonusUiState> = uiStateHolder.selectedBonusState
    override val actionButtonState: State<BasketActionButtonUiState> = uiStateHolder.actionButtonState
    /**
     * Emits the timestamps from onSystemVariantsClick.
     */
    override val sumFlow: Flow<Long> = showSystemVariantsFlow
    override fun observeEffects(): Flow<List<CoefficientChangedEffect>> =
        coefficientChangedEffectHolder.effects
    override val couponCountFlow: Flow<Int> = bonusCountStateFlow
    override val coefficientChangedState: State<CoefficientChangedOnBetProcessUiState> =
        uiStateHolder.coefficientChanged

    override val shakeEffects: Flow<String>
        get() = amountEffectsImpl.shakeEffects
    override val vibrateEffects: Flow<String>
        get() = amountEffectsImpl.vibrateEffects
    override val focusEffects: Flow<String>
        get() = amountEffectsImpl.focusEffects
    override val hideKeyboardEffects: Flow<String>
        get() = amountEffectsImpl.hideKeyboardEffects

    /**
     * Called after a bet succeeds, in each branch of handlePlaceBetError and by clearErrors. In
     * the coefficient-change branch it runs only after the one-second wait and the coupon refresh,
     * so loading stays on until the refreshed coupon has been read.
     */
    internal fun resetLoadingState() {
        placeBetInProgressFlow.update { false }
        currentLoadingFlow.update { CurrentLoading.NOTHING }
    }

    /**
     * NotDevelopedYet messages get their own dialog; any other message goes to the generic error
     * dialog with the message attached.
     */
    internal fun showErrorDialog(message: ErrorMessage) {
        if (message.isNotDevelopedYetMessage) {
            navigate(dialog = NotDevelopedDialogCmd())
        } else {
            navigate(dialog = ErrorDialogCmd(errorMessage = message))
        }
    }

    /**
     * Delegates to the lazily created CouponDateBinder's formatCouponDate.
     */
    override fun formatAmount(amount: Long): String {
        return couponDateBinder.formatCouponDate(amount)
    }

    /**
     * Only the command is dispatched; screenId and firebaseArgs are not used.
     */
    override fun navigate(
        screenId: String?,
        firebaseArgs: Map<String, Any?>,
        dialog: NavCmd,
    ) {
        navCmdPipeline.dispatch(dialog)
    }

    /**
     * Any screen passed here opens deposit payments for that screen, logged as a BUTTON click.
     */
    override fun openScreen(screen: Screen) {
        openDeposit(screen, ClickSource.BUTTON)
    }

    /**
     * Logs the command's events in order before the navigation is dispatched.
     */
    override fun navigateWithEvents(
        screenId: String?,
        firebaseArgs: Map<String, Any?>,
        dialog: NavCmdWithEvents,
    ) {
        dialog.events.forEach { appReport.logEvent(it) }
        navigate(screenId, firebaseArgs, dialog.navCmd)
    }

    /**
     * The action button places the bet through the same checks as the accept button.
     */
    override fun placeBet() {
        realPlaceBet()
    }

    /**
     * The selected bonus travels in the bet that uiStateHolder builds, so a bonus bet takes the
     * same path.
     */
    override fun placeBonusBet() {
        realPlaceBet()
    }

    /**
     * When the coupon holds exactly one item, closeWhenEmpty is set so that the coupon observer
     * started in close closes the dialog once the coupon is empty with nothing pending. The flag
     * acts only while that observer runs. The item is then handed to addCouponItem with the basket
     * screen.
     */
    override fun removeCoupon(couponItem: CouponItem) {
        if (couponRepository.coupon.size == 1) {
            closeWhenEmpty = true
        }
        clean()
        couponRepository.addCouponItem(item = couponItem, screen = BasketConstants.couponScreen)
    }

    /**
     * Always the tab the dialog opened with, not the tab now selected; the current tab is in
     * selectedCouponTypeFlow.
     */
    override val couponType: CouponType
        get() = initialCouponType

    /**
     * An item already in the coupon only resets the mode; an item not in it goes through
     * onCouponRemoved, which logs a match click and closes toward the match screen.
     */
    override fun onCouponClick(couponItem: CouponItem) {
        if (couponRepository.isInCoupon(couponItem)) {
            clean()
        } else {
            onCouponRemoved(couponItem)
        }
    }

    /**
     * A null type logs nothing.
     */
    override fun onCouponResize(type: CouponResize.Type?) {
        type ?: return
        appReport.logEvent(CouponResize(type, buildEventBundle()))
    }

    override fun onDepositClick() {
        openDeposit(BasketConstants.couponScreen, ClickSource.BUTTON)
    }

    /**
     * Toggles whether the bonuses section is expanded.
     */
    override fun onRetry() {
        uiStateHolder.toggleBonusesExpanded()
    }

    /**
     * The amount field's Done, after the focus is cleared: an invalid amount shows its hints, as
     * placing the bet would, and nothing is sent.
     */
    override fun onRetry2() {
        if (uiStateHolder.amountState.value.isError) {
            launch { showAmountHints("basket_amount_view_id") }
        }
    }

    /** Clears a bet error's state: the in-progress flag and the loading indicator. */
    override fun clearErrors() {
        resetLoadingState()
    }

    /**
     * Logs the click with its source before dispatching the deposit command, which is sent with
     * the coupon allowed.
     */
    fun openDeposit(screen: Screen, source: ClickSource) {
        appReport.logEvent(ClickDepositEvent(screen, source, null))
        navigate(dialog = DepositPaymentsNavCmd(screen, isCouponAllowed = true))
    }

    /**
     * Logs an express bonus click, then shows the details dialog that matches
     * expressBonusStrategyConfig: usual, extra, or nothing for NONE.
     */
    override fun clearCoupons() {
        appReport.logEvent(event = ExpressBonusClickEvent(buildEventBundle()))
        when (expressBonusStrategyConfig) {
            ExpressBonusStrategyConfig.NONE -> Unit
            ExpressBonusStrategyConfig.USUAL ->
                ComposeDialogRoutingBridge.showDialogOnLastHost(UsualDetailsCDR)
            ExpressBonusStrategyConfig.EXTRA ->
                ComposeDialogRoutingBridge.showDialogOnLastHost(ExtraDetailsCDR)
        }
    }

    override fun hintPlaceBonusBet() {
        actionButtonEffects.emitInitialEvents()
    }

    /**
     * Writes the compact mode setting, which toolbarState follows through compactModeFlow, and
     * logs the change as a display-balance setting.
     */
    override fun setAutoAccept(autoAccept: Boolean) {
        uiSettings.isCompactMode = autoAccept
        appReport.logEvent(
            SettingChangeEvent(
                model = SettingsHelper.displayBalance(autoAccept),
                screen = BasketConstants.couponScreen,
                fromScreen = null),
        )
    }

    /**
     * Only records the tap and logs it with byClick true; the tab itself changes in
     * switchCouponType, which then skips its own log. Example: a tap on EXPRESS logs once here,
     * then switchCouponType(EXPRESS) clears selectedCouponType and logs nothing.
     */
    override fun setCouponType(couponType: CouponType) {
        selectedCouponType = couponType
        appReport.logEvent(event = BasketTabSelectedEvent(byClick = true, basketEventBundle = BasketEventBundle.withBasketType(buildEventBundle(), couponType)))
    }

    override fun setDecimalsCoefficients(isDecimalsCoefficients: Boolean) {
        // The stored value is the inverse of the argument. Passing true (decimals) sets fractional to false,
        // and the event logs that same inverted value.
        val value = !isDecimalsCoefficients
        appReport.logEvent(
            SettingChangeEvent(
                model = SettingsHelper.coefficientUiFormat(value),
                screen = BasketConstants.couponScreen,
                fromScreen = null),
        )
        gameSettings.isFractionalCoefficients = value
    }

    override fun switchCouponType(couponType: CouponType) {
        // a tab already reported by setCouponType is not reported twice
        val shouldReport: Boolean
        // A pending tap is consumed even if it was for a different tab than couponType.
        if (selectedCouponType != null) {
            selectedCouponType = null
            shouldReport = false
        } else {
            shouldReport = true
        }

        // Switching to the tab already shown neither resets the mode nor logs. Example: a swipe
        // from ORDINAR to EXPRESS with no tap resets the mode and logs byClick false.
        if (couponType != selectedCouponTypeFlow.value) {
            clean()
            if (shouldReport) {
                appReport.logEvent(BasketTabSelectedEvent(byClick = false, basketEventBundle = BasketEventBundle.withBasketType(buildEventBundle(), couponType)))
            }
        }

        selectedCouponTypeFlow.update { couponType }

        // The choice is stored in LastBasketUIState as set by the user, even when the tab did not
        // change.
        LastBasketUIState.setCouponType(LastBasketUIState.SetBy.USER, couponType)
    }

    /**
     * Puts the mode back to BONUSES, which ends, for example, the coefficient-changed mode after a
     * tab switch, coupon click, removal or refusal.
     */
    private fun clean() {
        modeFlow.update { Mode.BONUSES }
    }

    /**
     * Snapshot of the screen, the coupon's report size and the current tab, built fresh for each
     * event.
     */
    fun buildEventBundle(): BasketEventBundle {
        return BasketEventBundle(
            BasketConstants.couponScreen,
            couponRepository.coupon.reportSize,
            selectedCouponTypeFlow.value,
        )
    }

    /**
     * unselectBonus clears the selection through the same call by passing null.
     */
    override fun onBonusClick(bonus: Bonus) {
        uiStateHolder.proceedBonus(bonus)
    }

    /**
     * Lowers the amount by betStepMinus, floored at zero. Example: an amount of 30 with a step of
     * 50 gives -20, which fails takeIf and becomes 0; an amount of 80 gives 30.
     */
    override fun onClear() {
        appReport.logEvent(event = ClickAmountMinusEvent(from = AmountViewFrom.COUPON_SCREEN))
        uiStateHolder.addMinusValue(
            (
                uiStateHolder.amountState.value.bigDecimal -
                    gameSettings.betStepMinus
                )
                .takeIf { it >= BigDecimal.ZERO } ?: BigDecimal.ZERO,
        )
    }

    override val couponTypeFlow: Flow<Pair<CouponType, String>>
        get() = scrollToItemFlow

    /**
     * The emission runs in its own coroutine, so callers return at once; null becomes
     * OnClosedWith.nothing.
     */
    fun realClose(onClosedWith: OnClosedWith?) {
        launch {
            closeEventFlow.emit(onClosedWith ?: OnClosedWith.nothing)
        }
    }

    /**
     * Logs the chosen variant, then passes it to the repository's canPlaceSystem.
     */
    override fun setSystemVariant(variant: SystemVariant) {
        appReport.logEvent(SystemVariantClickEvent(variant, buildEventBundle()))
        couponRepository.canPlaceSystem(variant)
    }

    override fun unselectBonus() {
        uiStateHolder.proceedBonus(null)
    }

    /**
     * The checks run in order and each failure returns early. Without a user, the amount hints are
     * shown and the dialog closes toward login. With a betting problem, the hints are shown, the
     * problem's events are logged and the dialog closes toward its command. With an amount in
     * error, a failed bet is reported and the hints are shown. Only when every check passes is the
     * bet sent, in a launched coroutine.
     */
    fun realPlaceBet() {
        val user = userRepository.getUser()
        if (user == null) {
            launch {
                amountEffectsImpl.showAmountHints("basket_amount_view_id")
                realClose(LoginNavCmd().onClosedWith)
            }
            return
        }
        // A user-level betting problem takes precedence over the amount check; its command's
        // onClosedWith decides where the dialog goes.
        val bettingProblem = user.toBettingProblem(BasketConstants.couponScreen)
        if (bettingProblem != null) {
            launch {
                amountEffectsImpl.showAmountHints("basket_amount_view_id")
                bettingProblem.events.forEach { appReport.logEvent(it) }
                realClose(bettingProblem.navCmd.onClosedWith)
            }
            return
        }
        if (uiStateHolder.amountState.value.isError) {
            // The failure is reported before any request, using the bet that uiStateHolder would
            // send, with InsufficientFundsException as the cause.
            reportPlaceBetError(uiStateHolder.createPlaceBet(), InsufficientFundsException)
            launch {
                showAmountHints("basket_amount_view_id")
            }
            return
        }
        launch {
            performPlaceBet()
        }
    }

    /**
     * The bet is built once, so the reported error and the coefficient check use the same bet that
     * was sent.
     */
    private suspend fun performPlaceBet() {
        val bet = uiStateHolder.createPlaceBet()
        // runCatching also catches cancellation, which is unwrapped below.
        val result = runCatching {
            placeBetInProgressFlow.update { true }
            currentLoadingFlow.update { CurrentLoading.PLACE_BET }
            // The 300 ms pause comes after the loading flags are set, so loading shows for at
            // least that long before the request goes out.
            delay(300)
            // The bet's subtype picks the repository call. System and express share
            // expressSystemAnalytics, and single bets are sent here with isFast false.
            when (bet) {
                is PlaceBet.System -> couponRepository.placeSystemBet(
                    bet = bet,
                    bundle = expressSystemAnalytics,
                )
                is PlaceBet.Express -> couponRepository.placeExpressBet(
                    bet = bet,
                    bundle = expressSystemAnalytics,
                )
                is PlaceBet.Ordinar -> couponRepository.placeOrdinarBet(
                    bet = bet,
                    isFast = false,
                    bundle = ordinarAnalytics,
                )
            }
        }
        // On success the flags are cleared, the dialog closes to the success route for the placed
        // bet, and the stored last basket UI state is cleared.
        result.onSuccess { placeBetResult ->
            resetLoadingState()
            val route = BetSuccessCDR(placedBet = placeBetResult.placedBet)
            realClose(OnClosedWith.WithComposeDialogRoute(route))
            LastBasketUIState.clear()
        }
        // A successful result ends here.
        val error = result.exceptionOrNull() ?: return
        // a cancelled request carries the actual failure as its cause
        val failure = if (error is CancellationException) error.cause ?: return else error
        // Reporting is wrapped so that a failure while building the event still lets
        // handlePlaceBetError run.
        runCatching { reportPlaceBetError(bet, failure) }
        handlePlaceBetError(bet, failure)
    }

    /**
     * Dispatches on the failure type. Each branch resets loading; the coefficient-change branch
     * does so only after its refresh.
     */
    private suspend fun handlePlaceBetError(bet: PlaceBet, e: Throwable) {
        when (e) {
            is PlaceBetException -> {
                resetLoadingState()
                showErrorDialog(errorMessageHandler.toErrorMessage(e))
            }

            is NotDevelopedYetException -> {
                resetLoadingState()
                navigate(dialog = NotDevelopedDialogCmd())
            }

            is CoefficientChangeException -> {
                // Loading stays on through this second and the refresh. The changed items are
                // those that findChangedItem reports between the refreshed coupon and the bet's
                // items; then the mode switches and the list scrolls to the first changed item.
                delay(1000)
                couponRepository.refreshCoupon()
                val changedCoupons = couponRepository.coupon.findChangedItem(bet.items)
                resetLoadingState()
                modeFlow.update { Mode.COEFFICIENT_CHANGED_IN_BET_PROCESS }
                emitCoefficientChanged(changedCoupons, bet)
                // The warnings follow 500 ms after the scroll request. The set holds every changed
                // id plus the COEFFICIENT_COMPONENT_ID marker; for example, ids a and b give {a,
                // b, COEFFICIENT_COMPONENT_ID}.
                delay(500)
                coefficientChangedFlow.emit(changedCoupons.map { it.id }.toSet() + "COEFFICIENT_COMPONENT_ID")
            }

            else -> {
                resetLoadingState()
                val routeError = BetErrorCDR(errorMessage = errorMessageHandler.toErrorMessage(e))
                realClose(OnClosedWith.WithComposeDialogRoute(routeError))
            }
        }
    }

    /**
     * Only the first changed item is scrolled to; an empty list emits nothing.
     */
    private suspend fun emitCoefficientChanged(changedCoupons: List<CouponItem>, bet: PlaceBet) {
        val changedId = changedCoupons.firstOrNull()?.id ?: return
        val key = when (bet.couponType) {
            CouponType.SYSTEM -> MultiItem.createItemKey(changedId)
            CouponType.EXPRESS -> MultiItem.createItemKey(changedId)
            CouponType.ORDINAR -> OrdinarItem.buildUniqueKey(changedId)
        }
        scrollToItemFlow.emit(bet.couponType to key)
    }

    /**
     * Logs the refusal with the current strategy and puts the mode back to BONUSES.
     */
    override fun onDelete() {
        appReport.logEvent(RefuseClickEvent(buildEventBundle(), betSettingsStorage.coefficientStrategy))
        clean()
    }

    /**
     * Builds one error event for the bet type and logs it; placement failures and the amount-error
     * check both report here.
     */
    fun reportPlaceBetError(
        bet: PlaceBet,
        e: Throwable,
    ) {
        // All three take the screen and match fields from ordinarAnalytics and the possible win
        // from the bet turned into a placed bet and calculated with its max payout and bonus.
        // Express builds its entries from bet.data.items. Single takes the id from the first of
        // bet.items and its one entry from the last, so with one item both describe it. System
        // takes the id from bet.items and the entries from bet.data.items.
        val event = when (bet) {
            is PlaceBet.Express -> PlaceBetExpressErrorEvent(
                bet.data.amount.formatPlain(),
                ordinarAnalytics.fromScreen,
                bet.data.items.firstOrNull()?.id.orEmpty(),
                bet.data.amount,
                ordinarAnalytics.screen,
                bet.data.bonus?.id,
                bet.data.bonus?.title,
                bet.data.items.map { item ->
                    BasePlaceBetErrorEvent.Entry(
                        item.match,
                        item.stake,
                        ordinarAnalytics.matchTab,
                        ordinarAnalytics.baseMatchId,
                    )
                },
                CouponType.EXPRESS,
                bet.toPlacedBet().toPossibleWin()
                    .calculate(bet.data.maxPayOut, bet.data.bonus)
                    .finalValue
                    .formatPlain(),
                e.getReportErrorDescription(),
            )

            is PlaceBet.Ordinar -> PlaceOrdinarBetErrorEvent(
                bet.data.amount.formatPlain(),
                ordinarAnalytics.fromScreen,
                bet.items.firstOrNull()?.id.orEmpty(),
                bet.data.amount,
                ordinarAnalytics.screen,
                bet.data.bonus?.id,
                bet.data.bonus?.title,
                bet.toPlacedBet().toPossibleWin()
                    .calculate(bet.data.maxPayOut, bet.data.bonus)
                    .finalValue
                    .formatPlain(),
                e.getReportErrorDescription(),
                bet.items.last().let { item ->
                    BasePlaceBetErrorEvent.Entry(
                        item.match,
                        item.stake,
                        ordinarAnalytics.matchTab,
                        ordinarAnalytics.baseMatchId,
                    )
                },
            )

            is PlaceBet.System -> PlaceSystemBetEventError(
                bet.data.amount.formatPlain(),
                ordinarAnalytics.fromScreen,
                bet.items.firstOrNull()?.id.orEmpty(),
                bet.data.amount,
                ordinarAnalytics.screen,
                bet.data.bonus?.id,
                bet.data.bonus?.title,
                bet.data.items.map { item ->
                    BasePlaceBetErrorEvent.Entry(
                        item.match,
                        item.stake,
                        ordinarAnalytics.matchTab,
                        ordinarAnalytics.baseMatchId,
                    )
                },
                CouponType.SYSTEM,
                bet.toPlacedBet().toPossibleWin()
                    .calculate(bet.data.maxPayOut, bet.data.bonus)
                    .finalValue
                    .formatPlain(),
                e.getReportErrorDescription(),
            )
        }
        appReport.logEvent(event)
    }

    /**
     * The same flow as placeBetInProgressFlow, exposed read-only.
     */
    override val loadingFlow: StateFlow<Boolean> get() = placeBetInProgressFlow

    /**
     * Runs block on a fresh builder, builds the model and shows it on the last dialog host.
     */
    fun showAlertDialog(block: AlertDialogModelBuilder.() -> Unit) {
        ComposeDialogRoutingBridge.showDialogOnLastHost(AlertDialogModelBuilder().apply(block).build().toAlertCdr())
    }

    override suspend fun showAmountHints(
        text: String,
        focus: Boolean,
        shake: Boolean,
        vibrate: Boolean,
        hideKeyboard: Boolean,
    ) {
        amountEffectsImpl.showAmountHints(text, focus, shake, vibrate, hideKeyboard)
    }

    override fun dismiss() {
        // toolbarState follows this step change.
        basketStepFlow.update { BasketStep.BETTING }
    }

    override fun onConfirm() {
        appReport.logEvent(event = BasketSettingsClickEvent(buildEventBundle()))
        basketStepFlow.update { BasketStep.SETTINGS }
    }

    override fun onAccept() {
        // Logs the accept click, then runs the same placement path as placeBet.
        appReport.logEvent(event = AcceptClickEvent(basketEventBundle = buildEventBundle(), strategyOfChangedCoefficient = betSettingsStorage.coefficientStrategy))
        realPlaceBet()
    }

    /**
     * Each click emits the current time; if nothing collects sumFlow, the value is dropped.
     */
    override fun onSystemVariantsClick() {
        launch {
            showSystemVariantsFlow.emit(System.currentTimeMillis())
        }
    }

    /**
     * LOCAL and CLOSED show an unavailable alert, each with its own message; NOTHING shows
     * nothing.
     */
    override fun applyOrdinarConstraints(constraints: CouponItemConstraints.ForOrdinar) {
        when (constraints) {
            CouponItemConstraints.ForOrdinar.LOCAL -> showAlertDialog {
                title = R.string.unavailable
                message = R.string.coupon_constraint_local_message
            }
            CouponItemConstraints.ForOrdinar.CLOSED -> showAlertDialog {
                title = R.string.unavailable
                message = R.string.coupon_constraint_unavailable_message
            }
            CouponItemConstraints.ForOrdinar.NOTHING -> return
        }
    }

    /**
     * The alert carries only the bonus title, which is empty when the title is null.
     */
    override fun onBonusInfoClick(bonus: Bonus) {
        showAlertDialog {
            title = bonus.title.orEmpty()
        }
    }

    /**
     * Unlike setDecimalsCoefficients, the argument is stored and logged as given.
     */
    override fun setFractionalCoefficients(isFractionalCoefficients: Boolean) {
        appReport.logEvent(
            SettingChangeEvent(
                model = SettingsHelper.coefficientUiFormat(isFractionalCoefficients),
                screen = BasketConstants.couponScreen,
                fromScreen = null),
        )
        gameSettings.isFractionalCoefficients = isFractionalCoefficients
    }

    /**
     * Raises the amount by betStepPlus, capped at MAX_STAKE: any sum above it becomes MAX_STAKE.
     * Example: 100 with a step of 50 gives 150 when that is within MAX_STAKE.
     */
    override fun onSubmit() {
        appReport.logEvent(ClickAmountPlusEvent(from = AmountViewFrom.COUPON_SCREEN))
        uiStateHolder.addPlusValue((uiStateHolder.amountState.value.bigDecimal + gameSettings.betStepPlus)
            .takeIf { it <= MAX_STAKE } ?: MAX_STAKE,
        )
    }

    /**
     * Logs a click on the match name and closes the dialog toward that match, passing the current
     * coupon as the match chain.
     */
    override fun onCouponRemoved(couponItem: CouponItem) {
        appReport.logEvent(
            ClickMatchEvent(
                from = ClickMatchEvent.From.MATCH_NAME,
                match = couponItem.match,
                screen = BasketConstants.couponScreen,
            ),
        )
        realClose(
            MatchNavCmd(
                couponItem.match,
                couponItem.match.id,
                BasketConstants.couponScreen,
                couponRepository.couponFlow.value.coupon.toMatchChain(),
                true,
            ).onClosedWith,
        )
    }

    /**
     * Starts the active phase and must be paired with reset, which cancels what is collected into
     * jobs. The coupon observer, the fractional observer and the combined collector all run until
     * then.
     */
    override fun close() {
        logger.log("start updating", "ABC")

        // Frequent refresh is switched on while the dialog is active. reset sets it back to
        // infrequent.
        couponRepository.refreshCoupon(CouponRefreshType.FREQUENTLY)
        // An empty coupon that is still adding items sets closeWhenEmpty, so if the adding ends
        // with the coupon still empty, the observer closes the dialog.
        if (couponRepository.coupon.coupon.items.isEmpty() &&
            couponRepository.coupon.addingItems.isNotEmpty()) {
            closeWhenEmpty = true
        }

        val jobList = arrayListOf<Job>()

        // Every coupon update feeds the coefficient-change effects. The close check needs
        // closeWhenEmpty, no items and no pending add or delete, and it clears the flag after one
        // close.
        jobList.add(
            couponRepository.couponFlow.onEach { couponWrapper ->
                coefficientChangedEffectHolder.proceed(couponWrapper)

                if (closeWhenEmpty && couponWrapper.coupon.items.isEmpty() && !couponWrapper.hasAddingOrDeleting) {
                    realClose(null)
                    closeWhenEmpty = false
                }
            }.launchIn(this),
        )

        // Keeps the effect holder's fractional setting in step with the game setting.
        jobList.add(
            gameSettings.fractionalCoeffFlow.onEach { isFractional ->
                coefficientChangedEffectHolder.setIsFractionalCoefficients(isFractional)
            }.launchIn(this),
        )

        // With seven flows this uses the array overload of combineTransform, since the typed overloads stop
        // at five. The casts rely on the values keeping the same order as the flows listed.
        jobList.add(
            combineTransform<Serializable?, Unit>(
                modeFlow,
                userRepository.userFlow,
                selectedCouponTypeFlow,
                couponRepository.couponFlow,
                currentLoadingFlow,
                gameSettings.fractionalCoeffFlow,
                betSettingsStorage.coefficientStrategyFlow,
            ) { values ->
                applyCombinedValues(this@BasketDialogContractImpl, this, values)
            }.launchIn(this),
        )
        // handicap
        if (totalOrHandicapChanging is TotalOrHandicapChanging.HasChanges) {
            // Kept in jobList so that reset within 500 ms cancels the alert before it
            // shows.
            jobList.add(
                launch {
                    delay(500)
                    showAlertDialog {
                        message = R.string.coupon_total_or_handicap_changed
                    }
                },
            )
        }
        // For single bets, the list scrolls to the coupon's selected single-bet item 300 ms after
        // start, unless the user has left the ORDINAR tab or nothing is selected. The coupon is
        // read at that moment, not when close runs.
        if (initialCouponType == CouponType.ORDINAR) {
            jobList.add(
                launch {
                    delay(300)
                    val selected = couponRepository.coupon.coupon.ordinar.selected
                    if (selectedCouponTypeFlow.value == CouponType.ORDINAR && selected != null) {
                        scrollToItemFlow.emit(
                            CouponType.ORDINAR to OrdinarItem.buildUniqueKey(selected.id),
                        )
                    }
                },
            )
        }

        // Replaces any earlier list, so only the jobs from the latest close are cancelled by
        // reset.
        jobs = jobList
    }

    override fun showDeposit() {
        openDeposit(BasketConstants.couponScreen, ClickSource.TOOLBAR)
    }

    /**
     * The defaults are the unavailable title and message. LOCAL changes only the message, LINKED
     * and ORDINAR_ONLY change both, CLOSED and LIVE_LINE_CASE keep the defaults, and NOTHING
     * returns without a dialog. Example: LINKED shows the linked title with the linked express and
     * system message.
     */
    override fun applyMultiConstraints(constraints: CouponItemConstraints.ForMulti) {
        var messageRes = R.string.coupon_constraint_unavailable_message
        var titleRes = R.string.unavailable
        when (constraints) {
            CouponItemConstraints.ForMulti.LOCAL -> {
                messageRes = R.string.coupon_constraint_local_message
            }
            CouponItemConstraints.ForMulti.LINKED -> {
                titleRes = R.string.coupon_constraint_linked_title
                messageRes = R.string.coupon_constraint_linked_express_and_system_message
            }
            CouponItemConstraints.ForMulti.CLOSED,
            CouponItemConstraints.ForMulti.LIVE_LINE_CASE -> Unit
            CouponItemConstraints.ForMulti.NOTHING -> return
            CouponItemConstraints.ForMulti.ORDINAR_ONLY -> {
                titleRes = R.string.coupon_constraint_ordinar_only_title
                messageRes = R.string.coupon_constraint_ordinar_only_message
            }
        }
        showAlertDialog {
            title = titleRes
            message = messageRes
        }
    }

    /**
     * Choosing the current strategy does nothing and logs no event. A new strategy is stored, then
     * logged with the dialog's source screen as fromScreen, whereas the other setting events here
     * pass null.
     */
    override fun applyStrategy(strategy: StrategyOfChangedCoefficient) {
        if (betSettingsStorage.coefficientStrategy == strategy) {
            return
        }
        betSettingsStorage.coefficientStrategy = strategy
        appReport.logEvent(
            event = SettingChangeEvent(
                model = with(SettingsHelper) { strategy.settingModel },
                screen = BasketConstants.couponScreen,
                fromScreen = screen,
            ),
        )
    }

    /**
     * When jobs is already null, only the log and the refresh type change.
     */
    override fun reset() {
        logger.log("stop updating", "ABC")
        couponRepository.refreshCoupon(CouponRefreshType.INFREQUENTLY)
        // Each job's children are cancelled, then the job itself, and the list is dropped so that
        // a later close starts a fresh one.
        jobs?.forEach { job ->
            job.cancelChildren()
            job.cancel()
        }
        jobs = null
    }

    /**
     * Logs a clear-basket click and asks for confirmation. Only the yes button acts, launching
     * clearBasket in this class's scope; no only closes the alert.
     */
    override fun submitBet() {
        appReport.logEvent(event = ClearBasketClickEvent(buildEventBundle()))
        showAlertDialog {
            title = R.string.coupon_clear_title
            negativeButton = button { label = R.string.betting_alertDialog_ButtonNo }
            positiveButton = button {
                label = R.string.betting_alertDialog_ButtonYes
                onClick = { launch { clearBasket(this@BasketDialogContractImpl) } }
            }
        }
    }

    /**
     * Logs the click and asks for confirmation. Only the yes button launches clearUnavailable in
     * this class's scope, which may emit on scrollToTopFlow.
     */
    override fun deleteUnavailable() {
        appReport.logEvent(event = DeleteUnavailableClickEvent(buildEventBundle()))
        showAlertDialog {
            title = R.string.coupon_delete_unavailable_title
            negativeButton = button { label = R.string.betting_alertDialog_ButtonNo }
            positiveButton = button {
                label = R.string.betting_alertDialog_ButtonYes
                onClick = { launch { clearUnavailable(this@BasketDialogContractImpl) } }
            }
        }
    }
}
