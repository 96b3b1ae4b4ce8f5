/*
 * Drives the dialog shown after a bet is placed. It merges the user, the countdown, the
 * notification permission, the fractional-odds setting and the enabling flag into one
 * ContentUiState through BetSuccessViewStateCreator. Each close decision goes out on a shared flow
 * of OnClosedWith. Whether notifications were allowed is read once at construction, and that value
 * fixes both the auto-close countdown and the hidden notifications block for the dialog's life.
 * close() also keeps a stored close counter and asks for a feedback step on its tenth value or
 * after a stored review time. stop() cancels the countdown and any enabling job.
 */
package com.work.app.ui.betFlow.success.impl

import com.work.api.model.PlacedBet
import com.work.app.model.OnClosedWith
import com.work.app.model.Screen
import com.work.app.model.SubscriptionClickType
import com.work.app.model.Timer
import com.work.app.model.navCmd.EnableNotificationsNavCmd
import com.work.app.model.navCmd.FeedbackStep1NavCmd
import com.work.app.model.navCmd.HistoryNavCmd
import com.work.app.model.navCmd.ShareBetNavCmd
import com.work.app.model.onClosedWith
import com.work.app.other.ActualContextProvider
import com.work.app.other.NavCmdPipeline
import com.work.app.report.event.SubscriptionClickEvent
import com.work.app.report.impl.AppReportImpl
import com.work.app.repository.UserRepository
import com.work.app.storage.GameSettings
import com.work.app.storage.impl.ApplicationRuntimeStorageImpl
import com.work.app.storage.impl.StatisticStorageImpl
import com.work.app.ui.betFlow.success.BetSuccessDialogContract
import com.work.app.ui.betFlow.success.model.ContentUiState
import com.work.app.util.getVpnStatus
import coroutines.createJobContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date
import kotlin.coroutines.CoroutineContext

internal class BetSuccessDialogContractImpl(
    gameSettings: GameSettings,
    userRepository: UserRepository,
    actualContextProvider: ActualContextProvider,
    private val appReport: AppReportImpl,
    private val placedBet: PlacedBet,
    private val navCmdPipeline: NavCmdPipeline,
    private val statisticStorage: StatisticStorageImpl,
    private val applicationRuntimeStorage: ApplicationRuntimeStorageImpl
) : BetSuccessDialogContract, CoroutineScope {

    override val coroutineContext: CoroutineContext = createJobContext(Dispatchers.IO, Dispatchers.IO)

    override val closedEvents: Flow<OnClosedWith>
        get() = closeFlow

    override val uiState: StateFlow<ContentUiState>
        get() = contentUiState

    /**
     * Read once here. Later permission changes reach the UI through notificationsAllowedFlow, but
     * they neither start nor stop the countdown. They also do not unhide the notifications block,
     * because BetSuccessViewStateCreator receives this value as notificationsHidden.
     */
    private val notificationsAllowedAtStart: Boolean = applicationRuntimeStorage.areNotificationsAllowed()

    private val timer = Timer(coroutineScope = this)

    private val viewStateCreator = BetSuccessViewStateCreator(placedBet, actualContextProvider, notificationsAllowedAtStart)

    /**
     * -1 means no countdown: the chip shows plain close text and the timer is hidden. When notifications were allowed at start, it
     * starts at 5 to match the 5000 ms countdown.
     */
    private val secondsLeft = MutableStateFlow(value = if (notificationsAllowedAtStart) 5 else -1)

    /**
     * Built with no replay and no buffer. An emit with no collector at that moment is dropped, and
     * with a slow collector the emitting coroutine waits until the value is taken.
     */
    private val closeEvents = MutableSharedFlow<OnClosedWith>()

    private var enableNotificationsJob: Job? = null

    /**
     * True from a tap in onContinue until about one second later (300 ms before the dispatch plus
     * 700 ms after). During that time the checkbox stays checked and repeat taps are ignored.
     */
    private val notificationsEnabling = MutableStateFlow(value = false)

    private val closeFlow: Flow<OnClosedWith>
        get() = closeEvents

    /**
     * WhileSubscribed runs the combine only while the UI collects. combine emits only after all
     * five flows have a value, so until then collectors see the initialValue, which is built
     * synchronously from the current values.
     */
    private val contentUiState: StateFlow<ContentUiState> = combine(
        userRepository.userFlow,
        secondsLeft,
        applicationRuntimeStorage.notificationsAllowedFlow,
        gameSettings.fractionalCoeffFlow,
        notificationsEnabling
    ) { user, secondsLeft, notificationsAllowed, isFractionalCoefficients, notificationsEnabling ->
        viewStateCreator.create(user, secondsLeft, notificationsAllowed, isFractionalCoefficients, notificationsEnabling)
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = viewStateCreator.create(
            userRepository.getUser(),
            secondsLeft.value,
            applicationRuntimeStorage.areNotificationsAllowed(),
            gameSettings.fractionalCoeffFlow.value,
            notificationsEnabling.value
        )
    )

    init {
        // Five second countdown before the dialog closes by itself
        if (notificationsAllowedAtStart) {
            // The first lambda (onFinal) calls close(), which counts as one more close for the
            // feedback rule. The last one lowers secondsLeft on each tick.
            timer.startCountDown(
                { close() },
                5000L,
                { secondsLeft.update { value -> value - 1 } }
            )
        }
    }

    /**
     * Emits on a new coroutine in this scope so callers never suspend. A null argument is sent as
     * OnClosedWith.nothing, so collectors always get a non-null value.
     */
    private fun closeWith(with: OnClosedWith?) {
        launch {
            closeEvents.emit(value = with ?: OnClosedWith.nothing)
        }
    }

    override fun start() {
        val application = applicationRuntimeStorage.application
        // Re-checks whether notifications are allowed and publishes it (the notificationsAllowedFlow above).
        applicationRuntimeStorage.areNotificationsAllowed()
        applicationRuntimeStorage.vpnStatusState.update {
            application.getVpnStatus()
        }
    }

    /**
     * When the enabling job is cancelled during one of its delays, runCatching's onFailure runs
     * and clears notificationsEnabling.
     */
    override fun stop() {
        timer.stopCountDown()
        enableNotificationsJob?.cancel()
        enableNotificationsJob = null
    }

    /**
     * Closes with the share command for the same bet, marked as coming from this dialog.
     */
    override fun onRetry() {
        closeWith(
            ShareBetNavCmd(
                placedBet,
                Screen.BET_SUCCESS_DIALOG,
                false
            ).onClosedWith
        )
    }

    override fun onViewBets() {
        closeWith(HistoryNavCmd().onClosedWith)
    }

    override fun close() {
        val preferences = statisticStorage.preferences
        // Each close raises the stored counter by one, including a close made by the countdown.
        val count = preferences.getInt("stakes_count_key", 0) + 1
        preferences.edit().putInt("stakes_count_key", count).apply()
        // Seconds since the epoch, to compare with the stored review time.
        val timeStamp = Date().time / 1000

        // A missing review time defaults to Long.MAX_VALUE, which no timestamp reaches, so then
        // only the counter can trigger feedback. The re-read sees the new count because apply
        // updates the in-memory preferences at once. The counter test is equality: a stored 9
        // becomes 10 and asks for feedback, while a stored 10 becomes 11 and does not.
        if ((timeStamp >= preferences.getLong("review_date_key", Long.MAX_VALUE))
            || (preferences.getInt("stakes_count_key", 0) == 10)
        ) {
            closeWith(FeedbackStep1NavCmd().onClosedWith)
        } else {
            closeWith(null)
        }
    }

    override fun onContinue() {
        // Only runs while notifications are not allowed, where the checkbox is shown. A second tap while
        // enabling is ignored.
        if (applicationRuntimeStorage.areNotificationsAllowed()) return
        if (notificationsEnabling.value) return

        enableNotificationsJob?.cancel()
        enableNotificationsJob = launch {
            // runCatching also catches the CancellationException that delay throws when stop()
            // cancels the job, so the flag is reset on every path.
            runCatching {
                notificationsEnabling.update {
                    true
                }
                delay(300)
                navCmdPipeline.dispatch(
                    cmd = EnableNotificationsNavCmd(
                        from = Screen.BET_SUCCESS_DIALOG
                    )
                )
                delay(700)
            }.onSuccess {
                notificationsEnabling.update {
                    false
                }
            }.onFailure {
                notificationsEnabling.update {
                    false
                }
            }
        }

        // Logged on every tap that passes the two guards, before the launched job has done
        // anything.
        appReport.logEvent(
            SubscriptionClickEvent(
                SubscriptionClickType.SUBSCRIPTION_RESULT
            )
        )
    }

    override fun onDismiss() {
        // With no countdown running there is nothing to stop. Otherwise the countdown stops, and
        // -1 turns the chip into plain close text with isUnderCountDown false.
        if (secondsLeft.value == -1) return
        timer.stopCountDown()
        secondsLeft.update { -1 }
    }
}
