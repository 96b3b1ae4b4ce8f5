package com.work.app.ui.authorization.flows.recovery

import com.arkivanov.decompose.router.stack.pushNew
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

private suspend fun RealRecoveryFlowComponent.handleCheckPhoneSuccess() {
    mutableState.update {
        it.copy(isCodeExpired = false, isResendAvailable = false)
    }

    // Stopping first leaves only one countdown running. 180_000 ms is three minutes until
    // onCountDownFinished.
    timer.stopCountDown()
    timer.startCountDown(
        onTick = ::onSecondsChanged,
        durationMillis = 180_000L,
        onFinish = ::onCountDownFinished
    )

    // The verification screen is already shown.
    if (verificationChild != null)
        return

    // The push runs on Dispatchers.Main, whatever dispatcher called this.
    withContext(Dispatchers.Main) {
        stackNavigation.pushNew(
            RealRecoveryFlowComponent.ChildConfig.VerificationConfig(
                state.value.targetPhone
            )
        )
    }
}
