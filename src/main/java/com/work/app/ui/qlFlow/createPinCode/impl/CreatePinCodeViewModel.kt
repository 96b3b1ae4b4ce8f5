/*
 * Runs a two-step PIN creation screen: the user types a four-digit code, then types it again to
 * confirm, and a match is saved as a quick-login token before the auth flow finishes. Digits come
 * in through addDigit and collect in enteredPin. A full code either moves Step1 to Step2 carrying
 * the first code, or checks it against that code and saves it. Five private state flows (pin,
 * step, input enabled, saving, busy) are combined into one view state. One-shot animations go out
 * as PinCodeEffect values, and navigation commands go out through a buffered channel.
 */
package com.work.app.ui.qlFlow.createPinCode.impl

import android.app.Application
import com.olimp.app.R
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Screen
import com.work.app.model.SettingsHelper
import com.work.app.model.logger
import com.work.app.model.navCmd.AuthFinishNavCmd
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.ToastNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.AppReport
import com.work.app.report.event.SettingChangeEvent
import com.work.app.repository.SaveQuickLoginRepository
import com.work.app.ui.qlFlow.PinCodeContract
import com.work.app.ui.qlFlow.PinCodeEffect
import com.work.app.ui.qlFlow.PinCodeViewState
import com.work.app.ui.qlFlow.createPinCode.CreatePinCodeStep
import com.work.app.ui.qlFlow.enableBiometrics.model.EnableBiometricsCDR
import com.work.app.ui.qlFlow.impl.PinCodeViewStateCreator
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.uiCoreCompose.routing.model.RoutingConstants
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.work.app.util.isBiometricAvailable
import com.work.app.util.isCancellation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class CreatePinCodeViewModel(
    val appReport: AppReport,
    val application: Application,
    val errorMessageHandler: ErrorMessageHandler,
    val saveQuickLoginRepository: SaveQuickLoginRepository,
) : BaseComposeViewModel(), PinCodeContract {

    companion object {
        const val initFlag: Int = 0
    }

    /**
     * Fixes the code length at four digits and turns off the logout and biometric buttons for this
     * screen, since both lambdas always return false.
     */
    private val viewStateCreator = PinCodeViewStateCreator(
        pinLength = 4,
        logOutAvailable = { false },
        biometricsAvailable = { false },
    )

    private val enteredPin = MutableStateFlow(value = "")
    private val step = MutableStateFlow<CreatePinCodeStep>(value = CreatePinCodeStep.Step1)

    /**
     * Has no replay and no buffer, so emit waits until every current collector takes the effect,
     * and an effect sent while nothing collects is lost.
     */
    private val _effects = MutableSharedFlow<PinCodeEffect>()
    private val inputEnabled = MutableStateFlow(value = true)
    private val saving = MutableStateFlow(value = false)
    private val busy = MutableStateFlow(value = false)
    /**
     * The buffered channel keeps a navigation command until a collector reads it; receiveAsFlow
     * hands each command to only one collector.
     */
    private val navChannel = Channel<NavCmd>(capacity = Channel.BUFFERED)
    val navCommands: Flow<NavCmd> = navChannel.receiveAsFlow()
    override val effects: SharedFlow<PinCodeEffect> = _effects

    /**
     * Rebuilds the view state whenever any of the five flows changes. The step picks the title and
     * subtitle (Step2 has no subtitle), saving drives the transition indicator and busy drives the
     * success state.
     */
    override val viewStateFlow: StateFlow<PinCodeViewState> = combine(
        enteredPin,
        step,
        inputEnabled,
        saving,
        busy,
    ) { pin, currentStep, enabled, isSaving, isBusy ->
        val (title, subtitle) = when (currentStep) {
            is CreatePinCodeStep.Step1 ->
                R.string.quick_login_save_pin_code_step_1_title.toTextWrapper() to R.string.quick_login_save_pin_code_step_1_subtitle.toTextWrapper()

            is CreatePinCodeStep.Step2 -> R.string.quick_login_save_pin_code_step_2_title.toTextWrapper() to EmptyTextWrapper
        }

        // The initial value below repeats this mapping for Step1 so the UI has a full state before
        // the first combine runs, which needs a subscriber under WhileSubscribed.
        viewStateCreator.createViewState(
            code = pin,
            title = title,
            subtitle = subtitle,
            inputEnabled = enabled,
            transitionInProgress = isSaving,
            success = isBusy,
        )
    }.stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = viewStateCreator.createViewState(
            code = enteredPin.value,
            title = R.string.quick_login_save_pin_code_step_1_title.toTextWrapper(),
            subtitle = R.string.quick_login_save_pin_code_step_1_subtitle.toTextWrapper(),
            inputEnabled = inputEnabled.value,
            transitionInProgress = saving.value,
            success = busy.value,
        ),
    )

    /**
     * Handles one digit at a time. For example, "12" plus '3' gives "123", which is stored and
     * only triggers a popup for three filled dots. "1234" plus another digit gives five
     * characters, so the call is ignored. This method does not check inputEnabled; it relies on
     * the UI to stop input while that flag is false.
     */
    override fun addDigit(digit: Char) {
        val newEnteredPin = enteredPin.value + digit

        if (newEnteredPin.length > 4) return

        enteredPin.value = newEnteredPin
        if (newEnteredPin.length < 4) {
            launch { _effects.emit(PinCodeEffect.Popup(newEnteredPin.length)) }
            return
        }

        // Only a full four-digit code gets here. The step is read after the pin is stored, so the
        // branch always sees the current step.
        when (val latestStep = step.value) {
            is CreatePinCodeStep.Step1 -> launch { handleStep1(newEnteredPin) }
            is CreatePinCodeStep.Step2 -> {
                // On a mismatch the step stays Step2 with the first code, so after the error
                // animation clears the pin the user retries only the confirmation.
                if (latestStep.code == newEnteredPin) {
                    launch { handleStep2(newEnteredPin) }
                } else {
                    navigate(navCmd = ToastNavCmd(R.string.login_save_pin_pad_codes_do_not_match_message))
                    launch { showError(newEnteredPin) }
                }
            }
        }
    }

    /**
     * Shows the fourth dot, waits 400 ms with input locked, then clears the pin and moves to Step2
     * with the first code kept in the step.
     */
    private suspend fun handleStep1(enteredCode: String) {
        try {
            inputEnabled.value = false
            _effects.emit(PinCodeEffect.Popup(enteredCode.length))
            delay(400)
            inputEnabled.value = true
            enteredPin.value = ""
            step.value = CreatePinCodeStep.Step2(code = enteredCode)
        } catch (e: CancellationException) {
            // A cancellation with no cause is treated as the scope being torn down and leaves the
            // state as it is. One with a cause, or any other failure, resets to an empty Step1.
            if (e.cause != null) {
                inputEnabled.value = true
                enteredPin.value = ""
                step.value = CreatePinCodeStep.Step1
            }
        } catch (throwable: Throwable) {
            inputEnabled.value = true
            enteredPin.value = ""
            step.value = CreatePinCodeStep.Step1
        }
    }

    /**
     * Plays the fill and success effects, then saves while saving is true. On failure it unlocks
     * input and shows the error animation. On success it reports the setting change, may offer
     * biometrics, and finishes the flow.
     */
    private suspend fun handleStep2(enteredCode: String) {
        val flowModel = try {
            inputEnabled.value = false
            _effects.emit(PinCodeEffect.Popup(enteredCode.length))
            delay(400)
            _effects.emit(PinCodeEffect.AllSuccess)
            delay(500)

            saving.value = true

            // The save takes at least minExecutionTime, whether it succeeds or fails
            val startTime = System.currentTimeMillis()
            // Pads a fast save so the progress state stays visible. For example, a save that
            // returns after 180 ms waits 320 more before returning or rethrowing.
            val minExecutionTime = 500L
            try {
                val savedLogin = saveQuickLoginRepository.saveQuickLoginToken(enteredCode)
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then return", "minExecutionTime")
                    delay(remaining)
                }
                savedLogin
            } catch (throwable: Throwable) {
                // Cancellation is rethrown at once, without padding, so the coroutine stops
                // promptly.
                if (throwable.isCancellation()) {
                    throw throwable
                }
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed < minExecutionTime) {
                    val remaining = minExecutionTime - elapsed
                    logger.debug("delay ${remaining}ms, then throw", "minExecutionTime")
                    delay(remaining)
                }
                throw throwable
            }
        } catch (e: CancellationException) {
            // The same rule as in handleStep1 applies here: a bare cancellation skips the reset,
            // and only one that carries a cause unlocks input and shows an error.
            e.cause?.let { cause ->
                enteredPin.value = ""
                inputEnabled.value = true
                saving.value = false
                showError(errorMessageHandler.toErrorMessage(cause))
            }
            return
        } catch (throwable: Throwable) {
            enteredPin.value = ""
            inputEnabled.value = true
            saving.value = false
            showError(errorMessageHandler.toErrorMessage(throwable))
            return
        }

        appReport.logEvent(
            SettingChangeEvent(
                model = with(SettingsHelper) { flowModel.settingModel },
                screen = Screen.CREATE_PIN_CODE,
                fromScreen = null,
            )
        )

        // The biometrics dialog is offered only when the saved login has biometrics turned off and
        // the device reports biometrics as available.
        if (flowModel.isBiometricEnabled == false && application.isBiometricAvailable()) {
            ComposeDialogRoutingBridge.showDialog(EnableBiometricsCDR, RoutingConstants.DEFAULT_BY_ID)
        }

        // busy puts the view into its success state and input stays locked. The one-second pause
        // lets that state show before the finish command goes out on the main dispatcher.
        busy.value = true
        inputEnabled.value = false
        saving.value = false
        delay(1000)
        withContext(Dispatchers.Main.immediate) {
            navChannel.send(AuthFinishNavCmd())
        }
    }

    /**
     * Plays the error sequence: the filled popup, 400 ms, the all-error effect, then a clear after
     * 50 ms and input unlocked 200 ms later. The string is used only for the length of its popup.
     */
    private suspend fun showError(enteredCode: String) {
        try {
            inputEnabled.value = false
            _effects.emit(PinCodeEffect.Popup(enteredCode.length))
            delay(400)
            _effects.emit(PinCodeEffect.AllError)
            delay(50)
            enteredPin.value = ""
            delay(200)
            inputEnabled.value = true
            enteredPin.value = ""
        } catch (e: CancellationException) {
            if (e.cause != null) {
                inputEnabled.value = true
                enteredPin.value = ""
            }
        } catch (throwable: Throwable) {
            inputEnabled.value = true
            enteredPin.value = ""
        }
    }

    /**
     * Deletes the last digit and does nothing on an empty pin. Like addDigit, it does not check
     * inputEnabled.
     */
    override fun remove() {
        val currentPin = enteredPin.value
        if (currentPin.isEmpty()) return
        enteredPin.value = currentPin.dropLast(1)
    }

    override fun submit() {
        // Step 1 is submitted on 4th digit
        // Step 2 is submitted on 4th digit
    }

    override fun delete() {
    }

}
