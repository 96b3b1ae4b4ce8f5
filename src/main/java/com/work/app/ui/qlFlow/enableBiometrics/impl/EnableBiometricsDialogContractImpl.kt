/*
 * Drives the enable-biometrics dialog: callers report the outcome of a biometric prompt, and the
 * class saves the quick-login setting, exposes UI state and emits events for the prompt and for
 * closing. Two MutableStateFlows, isLoading and isButtonEnabled, are combined into contentState
 * through the content mapper. enable() and close() only emit on their shared flows.
 * biometricSuccess and biometricFailure turn loading on and call setQuickLoginEnabled through
 * minExecutionTime. They then close, show the given message, or show an error dialog on the last
 * host.
 */
package com.work.app.ui.qlFlow.enableBiometrics.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.handler.toErrorCdr
import com.work.app.model.ErrorMessage
import com.work.app.model.OnClosedWith
import com.work.app.model.QuickLogin
import com.work.app.model.logger
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.model.toCDR
import com.work.app.repository.SaveQuickLoginRepository
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContentMapper
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContract
import com.work.app.ui.qlFlow.enableBiometrics.model.ContentUiState
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.combineStateFlow2
import com.work.app.util.isCancellation
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EnableBiometricsDialogContractImpl(
    private val contentMapper: EnableBiometricsDialogContentMapper,
    private val errorMessageHandler: ErrorMessageHandler,
    private val saveQuickLoginRepository: SaveQuickLoginRepository,
) : EnableBiometricsDialogContract, CoroutineScope {

    /**
     * The scope context holds only Dispatchers.IO, so every coroutine launched here runs there and
     * this class keeps no Job to cancel them as a group.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val isLoading = MutableStateFlow(false)
    private val isButtonEnabled = MutableStateFlow(true)
    /**
     * Neither shared flow has replay or a buffer, so emit suspends until the current collectors
     * take the value, and a value emitted while nobody collects is lost.
     */
    private val biometricEventsFlow: MutableSharedFlow<Long> = MutableSharedFlow()
    private val closeEventsFlow: MutableSharedFlow<OnClosedWith> = MutableSharedFlow()

    /**
     * The lambda arguments are cast to Boolean and the result to StateFlow<ContentUiState>, so a
     * type mismatch would throw at runtime. Example: loading=true and enabled=false give
     * isEnabled=false and isCancellable=false.
     */
    @Suppress("UNCHECKED_CAST")
    override val contentState: StateFlow<ContentUiState> = combineStateFlow2(this, isLoading, isButtonEnabled) { loading, enabled ->
        contentMapper.mapToContentState(isEnabled = enabled as Boolean, isCancellable = !(loading as Boolean))
    } as StateFlow<ContentUiState>

    override val biometricEvents: SharedFlow<Long>
        get() = biometricEventsFlow

    override val closeEvents: Flow<OnClosedWith>
        get() = closeEventsFlow

    override fun enable() {
        launch {
            // The emitted value is the current wall-clock time in milliseconds.
            biometricEventsFlow.emit(System.currentTimeMillis())
        }
    }

    override fun close() {
        launch {
            closeEventsFlow.emit(OnClosedWith.nothing)
        }
    }

    override fun biometricFailure(message: String) {
        launch {
            // Loading is on and the button is off for the whole save, which also makes the content
            // non-cancellable through contentState.
            isLoading.value = true
            isButtonEnabled.value = false
            // runCatching also catches cancellation, so it is sorted out in the when below rather
            // than ending the coroutine here.
            val result: Result<QuickLogin> = kotlin.runCatching {
                minExecutionTime(750L) {
                    saveQuickLoginRepository.setQuickLoginEnabled(false)
                }
            }

            // When quick login has been switched off, the biometric failure message from the
            // caller is shown as an ErrorMessage dialog.
            if (result.isSuccess) {
                isLoading.value = false
                isButtonEnabled.value = true
                ComposeDialogRoutingBridge.showDialogOnLastHost(
                    ErrorMessage(
                        message = message.toTextWrapper(),
                    ).toCDR()
                )
            }

            // Both failure branches reset loading and the button. A CancellationException with no
            // cause leaves them as set above and shows nothing.
            result.exceptionOrNull()?.let {
                when (it) {
                    is CancellationException -> {
                        // A cancellation is only reported when it carries a cause
                        it.cause?.let { cause ->
                            isLoading.value = false
                            isButtonEnabled.value = true
                            // The cause is turned into the error dialog, not the wrapping
                            // cancellation.
                            ComposeDialogRoutingBridge
                                .showDialogOnLastHost(errorMessageHandler.toErrorCdr(cause))
                        }
                    }

                    else -> {
                        isLoading.value = false
                        isButtonEnabled.value = true
                        ComposeDialogRoutingBridge
                            .showDialogOnLastHost(errorMessageHandler.toErrorCdr(it))
                    }
                }
            }
        }
    }

    override fun biometricSuccess() {
        launch {
            isLoading.value = true
            isButtonEnabled.value = false
            val result: Result<QuickLogin> = kotlin.runCatching {
                minExecutionTime(750L) {
                    saveQuickLoginRepository.setQuickLoginEnabled(true)
                }
            }
            // isLoading stays true here, so the content stays non-cancellable until the close
            // event.
            if (result.isSuccess) {
                isButtonEnabled.value = true
                // After a 300 ms pause, close() launches its own coroutine to emit
                // OnClosedWith.nothing.
                delay(300L)
                close()
            }

            // Failures are handled the same way as in biometricFailure.
            result.exceptionOrNull()?.let {
                when (it) {
                    is CancellationException -> {
                        // A cancellation is only reported when it carries a cause
                        it.cause?.let { cause ->
                            isLoading.value = false
                            isButtonEnabled.value = true
                            ComposeDialogRoutingBridge
                                .showDialogOnLastHost(errorMessageHandler.toErrorCdr(cause))
                        }
                    }

                    else -> {
                        isLoading.value = false
                        isButtonEnabled.value = true
                        ComposeDialogRoutingBridge
                            .showDialogOnLastHost(errorMessageHandler.toErrorCdr(it))
                    }
                }
            }
        }
    }

    // Runs the block and delays its result or its failure until at least minTimeMs have passed
    private suspend inline fun <T> minExecutionTime(minTimeMs: Long, block: () -> T): T {
        // Example: with minTimeMs 750, a block that finishes after 200 ms leaves remaining at 550,
        // so the call lasts about 750 ms. A block taking 900 ms returns at once.
        val start = System.currentTimeMillis()
        try {
            val result = block()
            val elapsed = System.currentTimeMillis() - start
            if (elapsed < minTimeMs) {
                val remaining = minTimeMs - elapsed
                logger.debug("delay " + remaining + "ms, then return", "minExecutionTime")
                delay(remaining)
            }
            return result
        } catch (e: Throwable) {
            // Cancellations are rethrown at once, without the padding delay.
            if (e.isCancellation()) {
                throw e
            }
            // Failures get the same padding, so with 750 ms as passed here, an error dialog
            // appears no sooner than 750 ms after the save began.
            val elapsed = System.currentTimeMillis() - start
            if (elapsed < minTimeMs) {
                val remaining = minTimeMs - elapsed
                logger.debug("delay " + remaining + "ms, then throw", "minExecutionTime")
                delay(remaining)
            }
            throw e
        }
    }
}
