/*
 * Moves recovery into code entry after a code was sent: it blocks resending, restarts the
 * countdown and opens the verification screen if it is not open yet.
 */
package com.work.app.ui.authorization.flows.recovery

import com.arkivanov.decompose.router.stack.pushNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun RealRecoveryFlowComponent.handleCheckPhoneSuccess() {
    mutableState.update {
        it.copy(sendCodeFirstTime = false, canSendCode = false)
    }

    // Stopping first keeps a running countdown from overlapping the new one; 180_000 ms gives 180
    // seconds of ticks to onSecondsChanged.
    timer.stopCountDown()
    timer.startCountDown(
        onNewTimerDiff = ::onSecondsChanged,
        milliseconds = 180_000L,
        onFinal = ::onCountDownFinished
    )

    // The verification screen is already shown.
    if (verificationChild != null)
        return

    // pushNew adds the verification config on the main dispatcher and does nothing if that config
    // is already on top of the stack.
    withContext(Dispatchers.Main) {
        stackNavigation.pushNew(
            RealRecoveryFlowComponent.ChildConfig.VerificationConfig(
                state.value.targetPhone
            )
        )
    }
}
