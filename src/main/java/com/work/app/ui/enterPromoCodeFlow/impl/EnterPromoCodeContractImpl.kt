/*
 * Drives a promo code entry sheet on the balance screen by showing and hiding it, submitting the
 * typed code to the promo repository, and reporting the outcome. Coroutines run in the balance
 * view model's scope. apply() reads the text field, keeps the request running for at least 250 ms,
 * then hands the result to success or error handling. On success the sheet is dismissed and a
 * dialog built from the result is shown; on failure the field is re-enabled and an error message
 * is sent.
 */
package com.work.app.ui.enterPromoCodeFlow.impl

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.work.app.handler.impl.NetworkErrorMessageHandler
import com.work.app.model.ErrorMessage
import com.work.app.model.Screen
import com.work.app.model.logger
import com.work.app.report.AppReport
import com.work.app.report.event.promo.PromoAttemptEvent
import com.work.app.report.event.promo.PromoFailureEvent
import com.work.app.report.event.promo.PromoScreen
import com.work.app.report.event.promo.PromoSuccessEvent
import com.work.app.repository.impl.PromoCodeApplierRepositoryImpl
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.enterPromoCodeFlow.EnterPromoCodeContract
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.util.isCancellation
import com.work.app.util.updateState

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class EnterPromoCodeContractImpl(
    private val coroutineScope: BalanceViewModel,
    private val screen: Screen,

    private val appReport: AppReport,
    private val sendErrorMessage: (ErrorMessage?) -> (Unit),
    private val errorMessageHandler: NetworkErrorMessageHandler,

    private val promoCodeApplierRepository: PromoCodeApplierRepositoryImpl,
) : EnterPromoCodeContract, CoroutineScope by coroutineScope {
    /**
     * Despite its name, this is the sheet's visibility flag: show() sets it and dismiss() clears
     * it.
     */
    private val _isSubmitting = MutableStateFlow(false)


    override fun getVisibilityFlow(): StateFlow<Boolean> = _isSubmitting

    private val _isLoadingState: MutableState<Boolean> = mutableStateOf(false)
    override fun isLoading(): State<Boolean> = _isLoadingState

    private val _promoCodeField = TextFieldContractImpl(null, this) { null }

    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * getTextField() override below.
     */
    @get:JvmName("getPromoCodeField") val textField: TextFieldContractImpl = _promoCodeField

    override fun getTextField(): TextFieldContractImpl = textField


    override fun apply() {
        // If the field rejects the current input, nothing is launched and no events are logged.
        if (!textField.accepts(true)) return
        launch {
            // Focus is cleared before the text is read, so the code sent is the text as the field
            // holds it at that point.
            textField.sendClearFocusEventSync(0L)
            val promoCode = textField.text
            // runCatching catches every Throwable, including cancellation, so failures end up in
            // requestResult instead of escaping the coroutine.
            val requestResult = runCatching {
                appReport.logEvent(PromoAttemptEvent(PromoScreen.Balance, promoCode))
                _isLoadingState.updateState { true }
                textField.setEnabled(false)
                // The request takes at least this long, successful or not
                val minExecutionTimeMs = 250L
                val start = System.currentTimeMillis()
                try {
                    // Example: if the repository answers in 180 ms, elapsed is 180, so the code
                    // waits another 70 ms before returning.
                    val result = promoCodeApplierRepository.applyPromoCodeAsync(promoCode)
                    val elapsed = System.currentTimeMillis() - start
                    if (elapsed < minExecutionTimeMs) {
                        val delta = minExecutionTimeMs - elapsed
                        logger.d("delay ${delta}ms, then return", "minExecutionTime")
                        delay(delta)
                    }
                    result
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown at once, without the padding delay.
                    if (throwable.isCancellation()) throw throwable
                    val elapsed = System.currentTimeMillis() - start
                    // Failures are padded the same way as successes, so an error never shows
                    // sooner than 250 ms after the request starts.
                    if (elapsed < minExecutionTimeMs) {
                        val delta = minExecutionTimeMs - elapsed
                        logger.d("delay ${delta}ms, then throw", "minExecutionTime")
                        delay(delta)
                    }
                    throw throwable
                }
            }
            val error = requestResult.exceptionOrNull()

            fun onError(error: Throwable) {
                appReport.logEvent(PromoFailureEvent(PromoScreen.Balance, promoCode, error))
                _isLoadingState.updateState { false }
                textField.setEnabled(true)
                sendErrorMessage(errorMessageHandler.toErrorMessage(error))
            }
            requestResult
                .onSuccess {
                    appReport.logEvent(PromoSuccessEvent(PromoScreen.Balance, promoCode))
                    _isLoadingState.updateState { false }
                    // The sheet is dismissed before the result dialog is shown; dismiss() also
                    // re-enables the field and schedules clearing of its text.
                    dismiss()
                    val hostDialogModel = it.createDialogModel()
                    ComposeDialogRoutingBridge.showDialogOnLastHost(hostDialogModel)
                }
            error?.let {
                // A CancellationException is reported only through its cause, and only when it has
                // one; any other error is reported directly.
                when (it) {
                    is CancellationException -> it.cause?.let(::onError)

                    else -> onError(error = it)
                }
            }
        }
    }

    // Opens the sheet; dismiss() closes it again.
    fun show() {
        _isSubmitting.update { true }
    }

    override fun dismiss() {
        // Calling this when the sheet is already hidden does nothing, so the field is not reset
        // twice.
        if (!_isSubmitting.value) return
        _isSubmitting.update { false }
        textField.setError(null)
        textField.setEnabled(true)
        // The text is cleared 400 ms later, so it stays in the field until then.
        launch { delay(400); textField.setText("") }
    }
}
