/*
 * Runs the fast bet flow. submitFastBet logs the intent and checks whether a bet may be placed. If
 * it may, it shows the fast bet popup and starts a countdown that carries a FastBetPlaceBetAction.
 * If not, the problem is reported as a dialog, a navigation or an inline error state. The UI reads
 * a FastBetState combined from two state flows: the bet's progress type, and whether fast bets
 * come from fullscreen video. Every error path branches on that source, and navigation goes
 * through handleNavCmd, which in fullscreen first emits an Event and waits. Coroutines launched
 * here, including bet placement, run in this object's own scope on the IO dispatcher.
 */
package com.work.app.repository.impl

import app.factories2.FastBetTimerAction
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.OrdinarItem
import com.work.app.model.PlaceBet
import com.work.app.model.getUserRounder
import com.work.app.model.AmountWrapper
import com.work.app.model.Event
import com.work.app.model.FastBetProblem
import com.work.app.model.FastBetSource
import com.work.app.model.IdentSourceClick
import com.work.app.model.OrdinarAnalyticsBundle
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.model.Timer
import com.work.app.model.logger
import com.work.app.model.toUserProblemsBundle
import com.work.app.model.navCmd.AbstractNavCmd
import com.work.app.model.navCmd.ConfigureFastBetDialogCmd
import com.work.app.model.navCmd.DepositPaymentsNavCmd
import com.work.app.model.navCmd.ErrorDialogCmd
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.other.NavCmdPipeline
import com.work.app.report.AppReport
import com.work.app.report.event.fastBetEvents.CauseFailFastBet
import com.work.app.report.event.fastBetEvents.FastBetFailEvent
import com.work.app.report.event.fastBetEvents.FastBetIntentionEvent
import com.work.app.repository.CouponRepository
import com.work.app.repository.CurrenciesRepository
import com.work.app.repository.FastBetRepository
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.ui.popupWindowFlow.fastBet.FastBetPW
import com.work.app.ui.popupWindowFlow.fastBet.FastBetState
import com.work.app.ui.popupWindowFlow.fastBet.FastBetStateType
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.olimp.app.R
import com.work.app.uiCore.widget.errorView.toAction
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.lottie.impl.WalletWithCoinsLottieProvider
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Implements CoroutineScope, so the launch calls in handleNavCmd and placeFastOrdinarBet, and the
 * Timer given this, all use the context declared below.
 */
class FastBetRepositoryImpl(
    val report: AppReport,
    val settings: GameSettings,
    val userRepository: UserRepository,
    val navCmdPipeline: NavCmdPipeline,
    val couponRepository: CouponRepository,
    val errorMessageHandler: ErrorMessageHandler,
    val currenciesRepository: CurrenciesRepository,
) : FastBetRepository, CoroutineScope {

    /**
     * A fresh Job per instance makes this object the parent of every coroutine launched from it,
     * and those coroutines run on the IO dispatcher rather than the caller's thread.
     */
    override val coroutineContext: CoroutineContext =
        Job() + Dispatchers.IO

    /**
     * VIDEO_FULLSCREEN only while the last setFastBetEnabled call passed true, otherwise OTHER.
     * handleNavCmd, checkFastBetProblem and buildFailProblem read it to choose between an inline
     * error state and dialogs.
     */
    val sourceFlow = MutableStateFlow(FastBetSource.OTHER)

    @JvmField val stateFlow = MutableStateFlow<FastBetStateType>(FastBetStateType.Unused)

    /**
     * Emits a new FastBetState whenever either flow changes. Both are StateFlows, so a first value
     * such as Unused with OTHER is available at once.
     */
    val combinedStateFlow = stateFlow
        .combine(sourceFlow) { stateType, source ->
            FastBetState(type = stateType, fastBetSource = source)
        }

    /**
     * Created with no replay and no buffer, so emit in handleNavCmd suspends until current
     * collectors take the Event, and a collector that subscribes later never sees it.
     */
    val eventFlow = MutableSharedFlow<Event>()
    val publicEventFlow = eventFlow

    /**
     * Three states: null after submitFastBet, true while a countdown restarted by clearFastBet
     * runs, and false once that countdown's onFinal has run. Only true blocks clearFastBet.
     */
    var countDownStarted: Boolean? = null
    /**
     * Consumed by clearFastBet: a non-null value is cleared and used as the duration of a
     * restarted countdown, so each stored value starts at most one countdown.
     */
    var pendingCountDownMillis: Long? = null

    val countDownTimer = Timer(9, this)

    override fun clearFastBet() {
        // A countdown that clearFastBet itself restarted is left running, so repeated calls do not
        // reset it.
        if (countDownStarted == true) return

        val fastBetAmount = AmountWrapper.createFrom(settings.fastBetAmount, userRepository.getUser().getUserRounder())

        // Any running countdown, including one started by submitFastBet, is stopped here. When no
        // pending time is stored, nothing is restarted afterwards.
        countDownTimer.stopCountDown()

        pendingCountDownMillis?.let { millis ->
            pendingCountDownMillis = null
            // Set before starting, so a call during this countdown returns early. onFinal later
            // sets it back to false and the state to Unused.
            countDownStarted = true
            countDownTimer.startCountDown(
                onFinal = { stateFlow.value = FastBetStateType.Unused; countDownStarted = false },
                milliseconds = millis,
                onNewTimerDiff = FastBetTimerAction(this, fastBetAmount, 0)
            )
        }
    }

    override fun setFastBetEnabled(isEnabled: Boolean) {
        sourceFlow.value = if (isEnabled) FastBetSource.VIDEO_FULLSCREEN else FastBetSource.OTHER
    }

    override fun handleNavCmd(navCmd: NavCmd) {
        when (sourceFlow.value) {
            // The Event goes out first and the dispatch waits 400 ms, all inside a launched
            // coroutine, so the caller returns before the navigation happens.
            FastBetSource.VIDEO_FULLSCREEN -> launch {
                // Failures while closing fullscreen are ignored
                runCatching {
                    eventFlow.emit(Event)
                    delay(400)
                    navCmdPipeline.dispatch(navCmd)
                }
            }
            // Outside fullscreen the command is dispatched synchronously on the caller's thread.
            FastBetSource.OTHER -> navCmdPipeline.dispatch(navCmd)
        }
    }

    override fun submitFastBet(stakeModel: StakeModel, analyticsBundle: OrdinarAnalyticsBundle) {
        val fastBetAmount = AmountWrapper.createFrom(settings.fastBetAmount, userRepository.getUser().getUserRounder())

        // Prefers the screen the user came from and falls back to the current screen when
        // fromScreen is null.
        val fromScreen = analyticsBundle.fromScreen ?: analyticsBundle.screen
        report.logEvent(FastBetIntentionEvent(fastBetAmount, fromScreen, stakeModel))

        // Resets the flag, so a countdown restarted earlier by clearFastBet no longer blocks later
        // clearFastBet calls.
        countDownStarted = null

        when (val problem = checkFastBetProblem(fastBetAmount, fromScreen, stakeModel)) {
            is FastBetProblem.Not -> {
                // The popup is shown before the countdown starts, and this branch leaves stateFlow
                // unchanged.
                ComposePopupRoutingBridge.showForLast(FastBetPW)

                val fastBetPlaceBetAction = FastBetPlaceBetAction(
                    this,
                    fromScreen,
                    fastBetAmount,
                    stakeModel,
                    analyticsBundle
                )
                val fastBetTimerAction = FastBetTimerAction(this, fastBetAmount, 1)
                // The bet is not placed in this method; the action built above is handed to the
                // countdown together with a 1000 ms duration and the timer action.
                countDownTimer.startCountDown(fastBetPlaceBetAction, 1000, fastBetTimerAction)
            }
            is FastBetProblem.Other -> {
                // Other only logs: there is no dialog, navigation or state change, as when coupon
                // items are still in progress.
                report.logEvent(problem.event)
            }
            is FastBetProblem.WithErrorState -> {
                report.logEvent(problem.event)
                // Only produced for fullscreen, where the error is shown inline through the state
                // instead of a dialog.
                stateFlow.value = problem.fastBetErrorState
            }
            is FastBetProblem.WithNavCmd -> {
                report.logEvent(problem.event)
                // Routed through handleNavCmd, so in fullscreen the Event and the delay come
                // before navigation.
                handleNavCmd(problem.navCmd)
            }
        }
    }

    override val eventsFlow: SharedFlow<Event> = publicEventFlow

    override fun getStateFlow(): Flow<FastBetState> = combinedStateFlow

    override fun resetFastBet() {
        // Only finished states go back to Unused. A call during PreFastBet or Process does
        // nothing, so a bet in flight keeps its state.
        when (stateFlow.value) {
            is FastBetStateType.Error,
            is FastBetStateType.Success -> stateFlow.value = FastBetStateType.Unused
            is FastBetStateType.Unused,
            is FastBetStateType.Process,
            is FastBetStateType.PreFastBet -> Unit
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: no user, account betting problem,
     * quick bet disabled, coupon items in progress, then balance below the fast bet amount.
     */
    fun checkFastBetProblem(
        fastBetAmount: AmountWrapper,
        fromScreen: Screen,
        stakeModel: StakeModel
    ): FastBetProblem {
        val user = userRepository.getUser()
        // A missing user ends the check with a login navigation, logged as ACCOUNT_PROBLEMS.
        if (user == null) {
            return FastBetProblem.WithNavCmd(
                event = FastBetFailEvent(
                    fastBetAmount = fastBetAmount,
                    screen = fromScreen,
                    stakeModel = stakeModel,
                    cause = CauseFailFastBet.ACCOUNT_PROBLEMS,
                ),
                navCmd = LoginNavCmd(),
            )
        }

        val problem = user.toUserProblemsBundle(fromScreen, IdentSourceClick.BET).bettingProblem
        if (problem != null) {
            // The bundle's own events are logged right here, before the FastBetFailEvent that
            // submitFastBet logs for the returned problem.
            problem.events.forEach { report.logEvent(it) }

            return FastBetProblem.WithNavCmd(
                event = FastBetFailEvent(
                    fastBetAmount = fastBetAmount,
                    screen = fromScreen,
                    stakeModel = stakeModel,
                    cause = CauseFailFastBet.ACCOUNT_PROBLEMS,
                ),
                navCmd = problem.navCmd
            )
        }

        // With quick bets switched off, the user is sent to the configure dialog for the current
        // screen.
        if (settings.isQuickBetEnabled.not()) {
            logger.log("Fast bet problems - show dialog", "FAST_BET_TAG")
            return FastBetProblem.WithNavCmd(
                event = FastBetFailEvent(
                    fastBetAmount = fastBetAmount,
                    screen = fromScreen,
                    stakeModel = stakeModel,
                    cause = CauseFailFastBet.DISABLED,
                ),
                navCmd = ConfigureFastBetDialogCmd(fromScreen),
            )
        }

        // Any coupon item still in progress blocks the bet quietly, because Other carries no
        // navigation or error state.
        if (couponRepository.coupon.progressItems.isNotEmpty()) {
            logger.log("couponWrapper.progressItemIds.isNotEmpty == true", "FAST_BET_TAG")
            return FastBetProblem.Other(
                event = FastBetFailEvent(
                    fastBetAmount = fastBetAmount,
                    screen = fromScreen,
                    stakeModel = stakeModel,
                    cause = CauseFailFastBet.UNACCEPTABLE_ERROR,
                )
            )
        }

        // Equal amounts pass. With a balance of 50 and a fast bet amount of 50, the bet is allowed.
        if (fastBetAmount.amountBd > user.balance.value) {
            val event = FastBetFailEvent(
                fastBetAmount = fastBetAmount,
                screen = fromScreen,
                stakeModel = stakeModel,
                cause = CauseFailFastBet.INSUFFICIENT_FUNDS,
            )

            // Same source split as buildFailProblem. Outside fullscreen this shows a dialog with a
            // deposit button; in fullscreen it sets an inline Error state holding the deposit
            // command.
            val problem = when (sourceFlow.value) {
                FastBetSource.OTHER -> FastBetProblem.WithNavCmd(
                    event = event,
                    navCmd = ErrorDialogCmd(
                        errorUiState = buildErrorUiState { errorInsufficientFunds(fromScreen) }
                    )
                )
                FastBetSource.VIDEO_FULLSCREEN -> FastBetProblem.WithErrorState(
                    event = event,
                    fastBetErrorState = FastBetStateType.Error(
                        navCmd = DepositPaymentsNavCmd(fromScreen),
                        errorText = null,
                        causeFailFastBet = CauseFailFastBet.INSUFFICIENT_FUNDS,
                    )
                )
            }
            return problem
        }

        // Reached only when every check above has passed.
        return FastBetProblem.Not(user)
    }

    /**
     * Turns a failed placement into a problem for PlaceFastOrdinarBetCoroutine and never returns
     * Other or Not. Outside fullscreen navCmd becomes the navigation; in fullscreen it is stored
     * in the Error state together with errorText and cause.
     */
    fun buildFailProblem(
        navCmd: AbstractNavCmd,
        fastBetAmount: AmountWrapper,
        fromScreen: Screen,
        errorText: TextWrapper?,
        stakeModel: StakeModel,
        cause: CauseFailFastBet
    ): FastBetProblem {
        val event = FastBetFailEvent(
            fastBetAmount = fastBetAmount,
            screen = fromScreen,
            stakeModel = stakeModel,
            cause = cause,
        )
        val problem = when (sourceFlow.value) {
            FastBetSource.OTHER -> FastBetProblem.WithNavCmd(event, navCmd)
            FastBetSource.VIDEO_FULLSCREEN -> FastBetProblem.WithErrorState(
                event = event,
                fastBetErrorState = FastBetStateType.Error(
                    navCmd = navCmd,
                    errorText = errorText,
                    causeFailFastBet = cause
                )
            )
        }
        return problem
    }

    /**
     * Runs the fast ordinar bet that FastBetPlaceBetAction built (PlaceFastOrdinarBetCoroutine) in
     * this repository's scope, so the action returns before the bet completes.
     */
    fun placeFastOrdinarBet(
        stakeModel: StakeModel,
        amount: AmountWrapper,
        placeBet: PlaceBet.Ordinar,
        bundle: OrdinarAnalyticsBundle,
        screen: Screen,
        ordinarItem: OrdinarItem,
    ): Job = launch {
        // execute is a member extension on CoroutineScope, so with brings the instance into scope
        // and the launched coroutine is the receiver. The async started inside execute therefore
        // becomes a child of this repository's Job.
        with(PlaceFastOrdinarBetCoroutine(this@FastBetRepositoryImpl, stakeModel, amount, placeBet, bundle, screen, ordinarItem)) {
            execute()
        }
    }

    companion object {
        val THOUSAND = BigDecimal(1000L)
        val HUNDRED = BigDecimal(100)
    }
}

/**
 * The fast bet's insufficient-funds error: a wallet animation, a deposit button that opens the
 * deposit screen for the bet's screen, and the shared close button.
 */
private fun ErrorUiStateBuilder.errorInsufficientFunds(screen: Screen) {
    title = R.string.fast_bet_balance_error_title
    subtitle = R.string.fast_bet_balance_error_message
    lottieProvider = WalletWithCoinsLottieProvider
    primaryButtonText = R.string.deposit
    primaryButtonAction = DepositPaymentsNavCmd(screen).toAction()
    isPrimaryButtonVisible = true
    setDefaultActions()
}
