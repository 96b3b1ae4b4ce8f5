package com.work.app.ui.changePasswordFlow.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.maxLength
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.captcha.Captcha
import com.work.app.captcha.CaptchaException
import com.work.app.captcha.CaptchaService
import com.work.app.model.SendCodeSource
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.changePasswordFlow.ChangePasswordDestination
import com.work.app.ui.changePasswordFlow.impl.ChangePasswordViewModel
import com.work.app.ui.changePasswordFlow.model.ChangePasswordStep
import com.work.app.ui.changePasswordFlow.model.ChangePasswordUIState
import com.work.app.ui.common.CaptchaServiceProvider
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.inputNew.kit.password.PasswordTextField
import com.work.app.uiCoreCompose.components.inputNew.transformations.searchTransformation
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.sizeSmall
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect

import app.ui.lambdas2.UiLambda
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder

import kotlinx.coroutines.flow.update

@Composable
fun ChangePasswordContent(
    modifier: Modifier,
    toolbarIconFormat: ToolbarIconFormat,
    baseTopBarListener: ChangePasswordDestination,
    changePasswordContract: ChangePasswordViewModel,
    topBarBackgroundColorState: State<Color>,
) {
    val context = LocalContext.current

    // Each event builds a new captcha service from the current context and registers a callback
    // for it. The callback acts on the step that is current when the captcha finishes, not when
    // the event was sent.
    changePasswordContract.captchaEventsFlow.collectSharedFlowInLaunchedEffect { sendCodeSource ->
        val captchaService = CaptchaServiceProvider.createCaptchaService(context)
        // Without a captcha service no request is sent, and only an alert dialog is shown.
        if (captchaService == null) {
            changePasswordContract.showAlertDialog(UiLambda(6) as AlertDialogModelBuilder.() -> Unit)
        } else {
            captchaService.register(
                callback = object : CaptchaService.Callback {

                    override fun onSuccess(captcha: Captcha) {
                        // Read once, so both branches below act on the same snapshot of the step.
                        val step = changePasswordContract.stepFlow.value
                        when (step) {
                            is ChangePasswordStep.Step1 -> {
                                when (sendCodeSource) {
                                    is SendCodeSource.Continue -> {
                                        // The captcha is stored in the step before onBackPressed
                                        // runs, so that call sees the new step.
                                        changePasswordContract.stepFlow.update { ChangePasswordStep.Step1(captcha) }
                                        changePasswordContract.onBackPressed()
                                    }

                                    is SendCodeSource.Repeat -> {
                                        // A repeat request while still in Step1 clears the captcha
                                        // and sends nothing.
                                        changePasswordContract.stepFlow.update { ChangePasswordStep.Step1(null) }
                                    }
                                }
                            }

                            is ChangePasswordStep.Step2 -> {
                                when (sendCodeSource) {
                                    is SendCodeSource.Continue -> {
                                        // In Step2 a Continue source only clears the captcha. No
                                        // action follows.
                                        changePasswordContract.stepFlow.update { step.copy(captcha = null) }
                                    }

                                    is SendCodeSource.Repeat -> {
                                        // The captcha is stored before onResendOrCaptcha, so the
                                        // resend runs with it in the step.
                                        changePasswordContract.stepFlow.update { step.copy(captcha = captcha) }
                                        changePasswordContract.onResendOrCaptcha(sendCodeSource.messageId)
                                    }
                                }
                            }
                        }
                    }

                    // A captcha failure leaves the step unchanged and only shows the mapped error
                    // message.
                    override fun onError(captchaException: CaptchaException) {
                        val errorMessage = changePasswordContract.errorMessageHandler.toErrorMessage(captchaException)
                        changePasswordContract.showError(errorMessage)
                    }
                }
            )
        }
    }



    // Inner padding comes before verticalScroll, so the scaffold insets stay fixed while the
    // content scrolls. The horizontal padding comes after it and lies inside the scroll area.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.create_password),
                toolbarIconFormat = toolbarIconFormat,
                topBarListener = baseTopBarListener,
                backgroundColorState = topBarBackgroundColorState
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = sizeSmall),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The state is collected with the lifecycle, so collection stops while the screen is
            // not at least started.
            val uiState: ChangePasswordUIState by changePasswordContract.uiState.collectAsStateWithLifecycle()

            // ImeAction.Next moves focus on to the repeat field. The repeat field uses Done
            // because it is the last password input.
            PasswordTextField(
                modifier = Modifier
                    .testTag("input:new_password")
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textFieldContract = changePasswordContract.passwordInput,
                placeholder = R.string.new_password.toTextWrapper(),
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next,
                ),
            )
            columnSpacer(sizeSmall)
            PasswordTextField(
                modifier = Modifier
                    .testTag("input:repeat_new_password")
                    .fillMaxWidth()
                    .wrapContentHeight(),
                textFieldContract = changePasswordContract.repeatPasswordInput,
                placeholder = R.string.settings_security_change_password_repeat_new_psw_hint.toTextWrapper(),
                keyboardOptions = KeyboardOptions(
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
            )
            // The code field is part of the layout only while isCodeInputVisible is true. It
            // animates in and out instead of jumping.
            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                visible = uiState.isCodeInputVisible,
            ) {
                BaseTextField(
                    modifier = Modifier
                        .padding(top = sizeSmall)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    textFieldContract = changePasswordContract.codeInput,
                    label = uiState.run {
                        // The label follows where the code is expected to arrive: SMS when
                        // awaitCodeFromSms is true, push otherwise.
                        if (awaitCodeFromSms) {
                            R.string.login_code_from_sms_hint.toTextWrapper()
                        } else {
                            R.string.login_code_from_push_hint.toTextWrapper()
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        autoCorrectEnabled = false,
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    inputTransformation = InputTransformation.searchTransformation().maxLength(10),
                )
            }
            columnSpacer(sizeSmall)

            // The enabled or loading look of the button comes from continueButtonState. The click
            // always goes straight to the contract's onBackPressed, which submits the current step.
            BaseButtonWithState(
                modifier = Modifier
                    .testTag("button:new_password_continue")
                    .fillMaxWidth()
                    .wrapContentHeight(),
                uiState = uiState.continueButtonState,
                onClick = changePasswordContract::onBackPressed,
            )

            AnimatedVisibility(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                visible = uiState.isSendCodeButtonVisible,
            ) {
                // This button shows only while isSendCodeButtonVisible is true. Its state is
                // separate from the continue button.
                BaseButtonWithState(
                    modifier = Modifier
                        .padding(top = sizeSmall)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    uiState = uiState.sendCodeButtonState,
                    onClick = { changePasswordContract.onResendOrCaptcha(null) },
                )
            }

            columnSpacer(spacingMedium)
        }
    }
}
