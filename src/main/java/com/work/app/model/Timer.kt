/*
 * Runs one countdown at a time on the given coroutine scope. It polls the wall clock every
 * updateInterval ms and reports the remaining and elapsed time until the end instant. Starting a
 * countdown always cancels the previous one first, and stopCountDown cancels without calling
 * onFinal.
 */
package com.work.app.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class Timer(
    private val updateInterval: Long = 1000L,
    private val coroutineScope: CoroutineScope
) {
    private var countdownTask: Job? = null

    fun startCountDown(
        onFinal: () -> Unit,
        milliseconds: Long,
        onNewTimerDiff: (timerDiff: TimerDiff) -> Unit,
        invokeFinalIfExpired: Boolean = true
    ) {
        startCountDownTo(
            onFinal,
            System.currentTimeMillis() + milliseconds,
            onNewTimerDiff,
            invokeFinalIfExpired
        )
    }

    fun startCountDownTo(
        onFinal: () -> Unit,
        endDateMs: Long,
        onNewTimerDiff: (timerDiff: TimerDiff) -> Unit,
        invokeFinalIfExpired: Boolean = true
    ) {
        stopCountDown()

        //Если время таймера прошло, то вызываем onFinal
        val startDateMs = System.currentTimeMillis()
        // An end already in the past skips the coroutine. An end equal to now still launches it,
        // and onFinal fires on the first pass.
        if (endDateMs - startDateMs < 0) {
            if (invokeFinalIfExpired) onFinal() else Unit
            return
        }

        countdownTask = coroutineScope.launch {
            // Failures of the callbacks or the delay are swallowed
            runCatching {
                while (true) {
                    val currentTimeMs = System.currentTimeMillis()
                    val leftTimeMs = endDateMs - currentTimeMs
                    val passedTimeMs = currentTimeMs - startDateMs
                    // With updateInterval 1000 and 2500 ms left, reports come at about 2500, 1500
                    // and 500. onFinal then fires after the next delay, up to 500 ms past the end.
                    if (leftTimeMs <= 0) {
                        onFinal()
                        // This clears the reference after onFinal has run, unless onFinal started
                        // a new countdown.
                        if (countdownTask == coroutineContext[Job]) countdownTask = null
                        return@runCatching
                    }
                    onNewTimerDiff(TimerDiff(leftTimeMs, passedTimeMs, startDateMs, endDateMs))
                    delay(updateInterval)
                }
            }
        }
    }

    fun stopCountDown() {
        countdownTask?.cancel()
        countdownTask = null
    }
}
