/*
 * Drives the bonus info dialog. It combines a refresh trigger with the user flow, so the mapper
 * rebuilds the content whenever either one changes. For time-limited bonuses, a countdown writes
 * the remaining time into the trigger and closes the dialog automatically when it ends. User and
 * timer close requests record the reason and emit a close result on closeEvents. dismiss logs the
 * close event once and cancels the scope, which stops the timer and any emissions that have not
 * yet run.
 */
package com.work.app.ui.bonusInfoDialogFlow.impl

import com.work.app.model.betCurrency
import com.work.api.model.Bonus
import com.work.app.model.BonusAvailabilityPeriod
import com.work.app.model.OnClosedWith
import com.work.app.model.Screen
import com.work.app.model.Timer
import com.work.app.model.availabilityPeriod
import com.work.app.model.uiTitle
import com.work.app.model.navCmd.BonusInfoNavCmd
import com.work.app.model.onClosedWith
import com.work.app.report.AppReport
import com.work.app.report.event.CloseBonusInfoEvent
import com.work.app.repository.UserRepository
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContentMapper
import com.work.app.ui.bonusInfoDialogFlow.BonusInfoDialogContract
import com.work.app.util.combineStateFlow2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class BonusInfoDialogContractImpl(
    bonusInfoDialogContentMapper: BonusInfoDialogContentMapper,
    val bonus: Bonus,
    private val screen: Screen,
    private val appReport: AppReport,
    private val userRepository: UserRepository
) : BonusInfoDialogContract, CoroutineScope {

    /**
     * Work runs on the IO dispatcher, and the SupervisorJob keeps one failing child from
     * cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()

    /**
     * Null means no countdown text yet; the timer replaces it with the remaining milliseconds as a
     * string, which forces a new mapping.
     */
    private val refreshTrigger = MutableStateFlow<String?>(null)

    /**
     * Starts as USER_INTERACTION and is overwritten by whichever close path runs last before
     * dismiss logs it.
     */
    private var closeBy = CloseBonusInfoEvent.CloseBy.USER_INTERACTION
    private var closed = false


    /**
     * With default settings this flow keeps no replay, so a close result emitted while nobody
     * collects it is lost.
     */
    override val closeEvents = MutableSharedFlow<OnClosedWith>()
    val onClosedFlow: Flow<OnClosedWith> = closeEvents

    override val contentState =
        combineStateFlow2(
            refreshTrigger,
            userRepository.userFlow
        ) { eventNameTrigger, gamblerConfiguration ->
            bonusInfoDialogContentMapper.map(
                bonus = bonus,
                currency = gamblerConfiguration.betCurrency,
                code = eventNameTrigger
            )
        }

    init { // запускаем отсчёт таймера, если у бонуса ограниченный период доступности
        // The timer runs in this object's scope, so the cancel in dismiss also stops the
        // countdown.
        val timer = Timer(coroutineScope = this)
        when (val availibilityPeriod = bonus.availabilityPeriod) {
            is BonusAvailabilityPeriod.Limited -> {
                val endDateMs = availibilityPeriod.period.endDateMs
                timer.startCountDownTo(
                    endDateMs = endDateMs,
                    onFinal = { onNavigateBack() },
                    onNewTimerDiff = { diff -> refreshTrigger.value = diff.leftTimeMs.toString() }
                )
            }
            BonusAvailabilityPeriod.Unlimited -> {}
        }
    }

    override fun dismiss() {
        // A repeated dismiss returns at once, so the close event is logged only once.
        if (closed) return
        closed = true
        appReport.logEvent(
            CloseBonusInfoEvent(bonus, screen, closeBy)
        )
        // Cancellation comes after logging; from then on, launches in sendClose no longer run.
        cancel()
    }

    override fun onNavigateBack() {
        // Marks the close as automatic, and the close result carries the bonus id and title.
        closeBy = CloseBonusInfoEvent.CloseBy.AUTO
        val event = BonusInfoNavCmd(
            id = bonus.id,
            title = bonus.uiTitle.unwrap()
        ).onClosedWith
        sendClose(event)
    }

    override fun onCloseBy(closeBy: CloseBonusInfoEvent.CloseBy) {
        this.closeBy = closeBy
        // A user close returns an empty result, unlike the automatic close.
        sendClose(OnClosedWith.nothing)
    }

    private fun sendClose(onClosedWith: OnClosedWith) {
        // Emitting suspends, so it runs in a coroutine of this scope and the callers can stay
        // plain functions.
        launch { closeEvents.emit(onClosedWith) }
    }

}
