/*
 * Runs a two-step email change: the first click sends a new address, and the next click sends
 * codes to confirm it. `doClick` branches on `stepFlow` and launches each repository call in the
 * view model's own coroutine scope. Each call is wrapped by `withMeasuredTime`, so success or
 * failure arrives no sooner than 250 ms. A loading flag disables both fields during a call. The
 * loading flag, the current step and the user feed one combined view state for the screen.
 */
package com.work.app.ui.emailFlow.change.impl

import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.logger
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.report.AppReport
import com.work.app.report.event.ChangeEmailAttemptEvent
import com.work.app.report.event.ChangeEmailSuccessEvent
import com.work.app.repository.ChangeEmailRepository
import com.work.app.repository.UserRepository
import com.work.app.ui.emailFlow.change.EmailChangeContract
import com.work.app.ui.emailFlow.change.model.EmailChangeStep
import com.work.app.ui.emailFlow.change.model.EmailChangeViewState
import com.work.app.ui.emailFlow.common.EmailActionViewModel
import com.work.app.ui.emailFlow.emailNew.model.EmailNewConstants
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.components.unauthorized.impl.UnauthorizedContractImpl
import com.work.app.util.isCancellation
import com.work.networkext.exceptions.BaseNetworkException
import dialogs.EmailActionDialogLambda
import com.olimp.app.R
import com.work.app.util.emailRegex
import com.work.app.model.textWrapper.TextWrapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EmailChangeViewModel(
  userRepository: UserRepository,
  private val appReport: AppReport,
  private val errorMessageHandler: ErrorMessageHandler,
  private val changeEmailRepository: ChangeEmailRepository,
): EmailActionViewModel(), EmailChangeContract {

  private val viewStateCreator = EmailChangeViewStateCreator

  /**
   * Holds the current step, which both the `emailField` validation and the `doClick` branch read.
   * The only write is after a successful Step1 request.
   */
  @JvmField val stepFlow: MutableStateFlow<EmailChangeStep> = MutableStateFlow(EmailChangeStep.Step1)

  private val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

  /**
   * `combine` rebuilds the state whenever the user, the loading flag or the step changes. The
   * initial value is built synchronously from `getUser()`, so readers get a full state before the
   * upstream emits. `WhileSubscribed` stops collecting once no one observes.
   */
  private val viewState: StateFlow<EmailChangeViewState> =
    combine(userRepository.userFlow, loadingFlow, stepFlow) { user, isLoading, step ->
      viewStateCreator.createViewState(
        user = user,
        step = step,
        isLoading = isLoading,
      )
    }
      .stateIn(
        scope = this,
        started = SharingStarted.WhileSubscribed(),
        initialValue = viewStateCreator.createViewState(
          user = userRepository.getUser(),
          step = stepFlow.value,
          isLoading = loadingFlow.value,
        ),
      )

  /**
   * Passes this view model as `navCmdEvents`, so its navigation commands go out through the view
   * model.
   */
  private val unauthorizedContract: UnauthorizedContract =
    UnauthorizedContractImpl(
      screen = EmailNewConstants.setEmailScreen,
      appReport = appReport,
      navCmdEvents = this,
    )

  @JvmField val emailField: TextFieldContractImpl =
    TextFieldContractImpl(
      initialText = null,
      coroutineScope = this,
      // An empty field names what the step asks for; only the new email of Step1 is checked
      // against emailRegex.
      validation = { value ->
        when {
          value.isBlank() -> when (stepFlow.value) {
            is EmailChangeStep.Step1 -> R.string.validation_new_email_is_empty.toTextWrapper()
            is EmailChangeStep.Step2 -> R.string.validation_code_from_current_email_is_empty.toTextWrapper()
          }
          stepFlow.value is EmailChangeStep.Step1 && !value.matches(emailRegex) ->
            R.string.validation_email_is_not_correct.toTextWrapper()
          else -> null
        }
      },
    )

  /**
   * Only ever checked for blankness, and only in the Step2 branch of `doClick`.
   */
  @JvmField val codeField: TextFieldContractImpl =
    TextFieldContractImpl(
      initialText = null,
      coroutineScope = this,
      validation = { if (it.isBlank()) R.string.validation_code_from_new_email_is_empty.toTextWrapper() else null },
    )

  override fun getEmailInputField(): TextFieldContractImpl = emailField

  override fun getCodeInputField(): TextFieldContractImpl = codeField

  override fun getUnauthorizedContract(): UnauthorizedContract = unauthorizedContract

  override fun getViewState(): StateFlow<EmailChangeViewState> = viewState

  /**
   * Logs the attempt event once per view model instance, then asks the email field to take focus
   * after 250 ms.
   */
  init {
    appReport.logEvent(ChangeEmailAttemptEvent())
    emailField.sendFocusEvent(250L)
  }

  override fun doClick() {
    when (stepFlow.value) {
      EmailChangeStep.Step1 -> {
        // Nothing is sent unless the field accepts its current text.
        val isEmailValid: Boolean = emailField.accepts(focus = true)

        if (isEmailValid) {
          // The text is read before `launch`, so later typing cannot change what the request
          // sends.
          val validEmail: String = emailField.text

          launch {
            // `runCatching` also catches `CancellationException`, which is why `onFailure` unwraps
            // it below. The loading flag is set inside the block, just before the request.
            val result = runCatching {
              setLoadingState(isLoading = true)
              withMeasuredTime(minTimeMillis = 250L) {
                changeEmailRepository.requestEmailChange(email = validEmail)
              }
            }

            result
              .onSuccess {
                setLoadingState(isLoading = false)

                // The address that was sent travels into Step2 as `newEmail`. Because the step
                // changes first, `emailField` now validates by Step2 rules: blank check only, no
                // `emailRegex` match.
                stepFlow.value = EmailChangeStep.Step2(
                  newEmail = validEmail,
                  titleFromServer = null,
                )

                // Clears the field so it starts empty for Step2 input, then refocuses it after 250
                // ms.
                emailField.setText(value = "")
                emailField.sendFocusEventSync(250L)
              }
              .onFailure { exception ->
                // a cancellation is only reported through its cause
                val throwable = (if (exception is CancellationException) exception.cause else exception)
                  ?: return@onFailure

                // A cancellation with no cause returns before this line, so the loading flag stays
                // as it was.
                setLoadingState(isLoading = false)

                when (throwable) {
                  is BaseNetworkException -> when (throwable.code) {
                    // Code 208 shows the server text with an action built from this view model and
                    // the exception. Any code other than 208 and 400 falls through to the generic
                    // error message.
                    208 -> showServerMessage(
                      msgFromServer = throwable.msg,
                      goTo2StepClick = EmailChangeErrorAction(
                        this@EmailChangeViewModel,
                        throwable,
                      ) as () -> Unit,
                    )
                    // Code 400 shows the server message as an inline error on `emailField` instead
                    // of a dialog.
                    400 -> {
                      emailField.setError(error = throwable.msg.toTextWrapper())
                    }
                    else -> showError(errorMessageHandler.toErrorMessage(throwable))
                  }
                  else -> showError(errorMessageHandler.toErrorMessage(throwable))
                }
              }
          }
        }
      }
      is EmailChangeStep.Step2 -> {
        // Both fields are validated into separate values before the `&&`. This way the code field
        // is still checked when the email field fails.
        val isEmailValid: Boolean = emailField.accepts(focus = true)
        val isCodeValid: Boolean = codeField.accepts(focus = true)

        if (isEmailValid && isCodeValid) {
          val validEmail: String = emailField.text
          val validCode: String = codeField.text

          launch {
            val result = runCatching {
              setLoadingState(isLoading = true)
              withMeasuredTime(minTimeMillis = 250L) {
                changeEmailRepository.confirmEmailChange(
                  email = validEmail,
                  code = validCode,
                )
              }
            }

            result
              .onSuccess {
                setLoadingState(isLoading = false)
                // The success event is logged only after loading is cleared, then the dialog is
                // shown.
                appReport.logEvent(ChangeEmailSuccessEvent())
                showAlertDialog(EmailActionDialogLambda(this@EmailChangeViewModel, 0))
              }
              .onFailure { exception ->
                // a cancellation is only reported through its cause
                val throwable = (if (exception is CancellationException) exception.cause else exception)
                  ?: return@onFailure

                // The same cause-unwrapping as Step1 applies here. Every non-cancellation failure
                // becomes a generic error message.
                setLoadingState(isLoading = false)
                showError(errorMessageHandler.toErrorMessage(throwable))
              }
          }
        }
      }
    }
  }

  /**
   * The loading flag and both fields' enabled state always change together, so fields are disabled
   * exactly while a request is marked as loading.
   */
  private fun setLoadingState(isLoading: Boolean) {
    loadingFlow.update { isLoading }
    val isEnabled: Boolean = !isLoading
    emailField.setEnabled(isEnabled)
    codeField.setEnabled(isEnabled)
  }
}

/**
 * Runs [block] and, unless it was cancelled, waits until at least [minTimeMillis]
 * have passed before returning its value or rethrowing its failure.
 */
private suspend inline fun <T> withMeasuredTime(minTimeMillis: Long, block: () -> T): T {
  // For example, a block that finishes in 100 ms with `minTimeMillis` 250 is followed by a 150 ms
  // delay. A block that takes 300 ms returns at once. Because the function is inline, `block` may
  // itself suspend.
  val startTime: Long = System.currentTimeMillis()
  try {
    val value: T = block()
    val elapsed: Long = System.currentTimeMillis() - startTime
    if (elapsed < minTimeMillis) {
      val remaining: Long = minTimeMillis - elapsed
      logger.debug("delay ${remaining}ms, then return", "minExecutionTime")
      delay(remaining)
    }
    return value
  } catch (throwable: Throwable) {
    // Cancellation is rethrown at once, without padding, so the coroutine is not held by a delay.
    if (throwable.isCancellation()) {
      throw throwable
    }
    // Failures are padded just like successes, so an error never shows sooner than the minimum
    // time.
    val elapsed: Long = System.currentTimeMillis() - startTime
    if (elapsed < minTimeMillis) {
      val remaining: Long = minTimeMillis - elapsed
      logger.debug("delay ${remaining}ms, then throw", "minExecutionTime")
      delay(remaining)
    }
    throw throwable
  }
}
