/*
 * Renders the credentials sign-in screen in Compose, driven entirely by a
 * CredentialsSignInComponent. The root function collects the component's state and passes slices
 * of it to the header, the login or phone field, the password field, the option row and the action
 * buttons. Every user action goes back to the component as a method reference. The header splits a
 * localized string into plain and clickable segments, so the resource decides which words switch
 * between login and phone sign-in. While state.isLoading is true, most inputs and buttons are
 * disabled.
 */
package com.work.app.ui.authorization.flows.sign_in.credentials

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.ui.authorization.composables.PasswordTextField
import com.work.app.ui.authorization.composables.PhoneTextField
import com.work.app.ui.authorization.composables.getTopInset
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogComponentUi
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.SignInUpBottomButton
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.inputNew.buttons.deleteIcon
import com.work.app.uiCoreCompose.components.text_field.CustomOutlinedTextField
import com.work.app.uiCoreCompose.components.text_field.textWrapperField
import com.work.app.uiCoreCompose.composables.BaseCheckBox
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.colors.link

import java.util.Locale

/**
 * Root of the screen. The Box stacks the scrolling form, the bottom sign-up button and the
 * optional phone dialog in that order, so later children draw over earlier ones.
 */
@Composable
fun CredentialsSignInFlowUi(
    component: CredentialsSignInComponent,
    modifier: Modifier
) {
    Box(modifier = modifier) {
        // Each new state emission recomposes the screen, and every child below reads from this one
        // snapshot.
        val state by component.state.collectAsState()

        // The form scrolls vertically so all fields stay reachable when the keyboard or a large
        // font scale shrinks the free space.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = getTopInset(), bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Captured during composition so the sign-in button's click lambda can drop focus from
            // whichever field holds it.
            val focusManager = LocalFocusManager.current

            CredentialsSignInHeader(
                signInType = state.signInType,
                onClick = component::toggleLoginType
            )

            // Keyed on signInType, so toggling the type fades the old field out while the new one
            // fades in. The branch reads the lambda's signInType parameter rather than
            // state.signInType, so the outgoing content keeps rendering its own field during the
            // transition.
            AnimatedContent(
                targetState = state.signInType,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                modifier = Modifier
                    .padding(top = 24.dp)
                    .testTag("login_text_field"),
                label = "Text Field Transition"
            ) { signInType ->
                when (signInType) {
                    is SignInType.LoginType -> LoginTextField(
                        text = state.login,
                        onValueChange = component::updateLogin,
                        enabled = !state.isLoading,
                        errorText = state.loginError
                    )

                    is SignInType.PhoneType -> PhoneTextField(
                        phoneState = state.phoneTextState,
                        onClearPhone = component::clearPhone,
                        countryInfo = state.countryInfo,
                        isCountrySelectable = state.canToggleCountrySheet,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        enabled = !state.isLoading,
                        onCountryClick = component::togglePhoneSheet,
                        isLast = false,
                        wrapper = state.phoneError
                    )
                }
            }

            // The field's trailing action calls onSign In directly, the same as the sign-in button
            // but without clearing focus first.
            PasswordTextField(
                state = state.passwordState,
                enabled = state.isPasswordVisible,
                onPasswordVisibilityChange = component::togglePasswordVisibility,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("input:auth_password"),
                isError = !state.isLoading,
                label = stringResource(R.string.enter_password),
                readOnly = false,
                onTrailingClick = component::onSignIn,
                hint = state.passwordError
            )

            PasswordOptionsRow(
                isLoading = state.isLoading,
                needSavePassword = state.needSavePassword,
                modifier = Modifier.fillMaxWidth(),
                onSavePasswordChange = component::setNeedSavePassword,
                onForgotPasswordClick = component::onPasswordRecovery
            )

            // Focus is cleared before onSignIn so no field keeps the cursor while the request
            // runs.
            BaseButtonWithText(
                text = stringResource(R.string.enter_2),
                onClick = {
                    focusManager.clearFocus()
                    component.onSignIn()
                },
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .testTag("button:auth_login"),
                isEnabled = !state.isLoading,
                isLoading = state.isLoading
            )

            // Switches to SMS sign-in and is disabled while loading, like the main button.
            BaseButtonWithText(
                text = stringResource(R.string.login_with_sms),
                onClick = component::onMessageSignIn,
                type = ButtonType.Tertiary,
                isEnabled = !state.isLoading,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .testTag("button:auth_sms_method")
            )
        }

        // A sibling of the Column aligned to the bottom of the Box, so it overlays the lower part
        // of the scrolling form rather than being part of it.
        SignInUpBottomButton(
            onClick = component::onSignUp,
            enabled = !state.isLoading,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            firstText = stringResource(R.string.no_account_question),
            secondText = stringResource(R.string.register)
        )

        // Precondition: whenever isPhoneSheetEnabled is true, component.phoneDialog must be
        // non-null, otherwise the !! throws a NullPointerException during composition.
        if (state.isPhoneSheetEnabled) {
            PhoneDialogComponentUi(component.phoneDialog!!)
        }
    }
}

/**
 * Builds a header sentence in which text wrapped in exclamation marks becomes a dashed-underlined,
 * clickable segment that calls onClick. The other text is shown plain.
 */
@Composable
fun CredentialsSignInHeader(
    signInType: SignInType,
    onClick: () -> Unit
) {
    FlowRow {
        val context = LocalContext.current
        var textLayoutResult: TextLayoutResult? by remember { mutableStateOf(null) }
        // Parsing reruns only when signInType or context changes, not on every recomposition.
        val elements = remember(signInType, context) {
            // The non-greedy group makes "a !b! c !d!" yield two separate markers, "b" and "d",
            // instead of one match spanning "b! c !d".
            val regex = Regex("!(.*?)!")

            // The when is exhaustive over the two SignInType values, so adding a type needs a new
            // resource branch here.
            val text = when (signInType) {
                SignInType.LoginType -> context.getString(R.string.credentials_sign_in_login)
                SignInType.PhoneType -> context.getString(R.string.credentials_sign_in_phone)
            }

            // Each pair is (segment text, isClickable).
            val parts = mutableListOf<Pair<String, Boolean>>()
            var lastIndex = 0

            // Worked example: "Use !X! now" gives ("Use ", false), ("X", true), (" now", false).
            regex.findAll(text).forEach { match ->
                val start = match.range.first
                // range.last is the inclusive index of the closing '!', which is why lastIndex
                // resumes at end + 1.
                val end = match.range.last

                // Skips an empty plain segment when the text starts with a marker or two markers
                // are adjacent.
                if (lastIndex < start) {
                    parts.add(text.substring(lastIndex, start) to false) // Обычные участки
                }

                // groupValues[1] excludes the exclamation marks themselves. An empty "!!" still
                // adds an empty clickable segment.
                parts.add(match.groupValues[1] to true) // Между !, кликабельный текст с пунктирным подчёркиванием
                lastIndex = end + 1
            }

            // Adds the trailing remainder. If the text has no markers at all, the whole string
            // becomes one plain segment.
            if (lastIndex < text.length) {
                parts.add(text.substring(lastIndex) to false)
            }
            parts
        }
        // Destructures each pair into the segment text (i) and its clickable flag (contains).
        elements.forEach { (i, contains) ->
            if (contains) {
                // The drawBehind lambda runs in a DrawScope, not a composable, so the theme colour
                // is read here during composition and captured.
                val underlineColor = AppTheme.appColorScheme.textPrimary
                val dashedModifier = Modifier
                    .drawBehind {
                        // Dashed underline: 1dp stroke, 5dp dashes, 4dp gaps
                        val strokeWidth = 1.dp.toPx()
                        // The line's centre sits half a stroke above the bottom so the whole
                        // stroke stays inside the bounds. For example, a 3px stroke gives y =
                        // height − 1.5.
                        val y = size.height - strokeWidth / 2
                        drawLine(
                            color = underlineColor,
                            start = Offset(0f, y),
                            end = Offset(size.width, y),
                            strokeWidth = strokeWidth,
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 4.dp.toPx()))
                        )
                    }
                    .testTag("button:auth_method")

                // Animates when the segment text changes, which happens when signInType switches.
                // The underline is on the container so it spans the transition, while the click
                // handler is on the inner Text.
                AnimatedContent(
                    targetState = i,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "Text animation",
                    modifier = dashedModifier
                ) { animatedText ->
                    Text(
                        text = animatedText,
                        modifier = Modifier.smartClickable(
                            onClick = onClick
                        ),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = display20Regular,
                        onTextLayout = { t -> textLayoutResult = t }
                    )
                }
            } else {
                // Plain segments are neither clickable nor animated, so they swap instantly when
                // the header string changes.
                Text(
                    text = i,
                    color = AppTheme.appColorScheme.textPrimary,
                    style = display20Regular
                )
            }
        }
    }
}

/**
 * Lays out the save-password checkbox, its tappable label and the password recovery link in one
 * row. Each control is disabled while isLoading is true.
 */
@Composable
fun PasswordOptionsRow(
    isLoading: Boolean,
    needSavePassword: Boolean,
    onSavePasswordChange: (Boolean) -> Unit,
    onForgotPasswordClick: () -> Unit,
    modifier: Modifier
) {
    var lineCount by remember { mutableIntStateOf(1) }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        BaseCheckBox(
            checked = needSavePassword,
            modifier = Modifier.padding(top = 12.dp),
            enabled = !isLoading,
            onCheckedChange = onSavePasswordChange
        )

        // weight(1f) gives the label the width left between the checkbox and the link, so a long
        // label wraps instead of pushing the link out of the row. The top padding shrinks as the
        // font scale grows, for example 14dp at scale 1.0 and 7dp at 2.0. Tapping the label passes
        // the negated value to onSavePasswordChange, so it acts like tapping the checkbox, with no
        // ripple.
        Text(
            text = stringResource(R.string.save_password),
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 8.dp,
                    top = (14 / LocalConfiguration.current.fontScale).dp
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = !isLoading
                ) { onSavePasswordChange(!needSavePassword) },
            color = link,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily,
            lineHeight = 20.sp,
            onTextLayout = { lineCount = it.lineCount }
        )

        // Empty PaddingValues removes the button's inner padding so the link text sits flush at
        // the row's end.
        BaseButtonWithText(
            text = stringResource(R.string.recovery_password_2),
            type = ButtonType.Link,
            height = ButtonHeight.M,
            onClick = onForgotPasswordClick,
            isEnabled = !isLoading,
            paddingValues = PaddingValues()
        )
    }
}

/**
 * Outlined login input with a clear icon and an error line underneath. A non-empty errorText both
 * marks the field as in error and is shown below it.
 */
@Composable
fun LoginTextField(
    text: String,
    onValueChange: (String) -> Unit,
    maxLength: Int = 50,
    enabled: Boolean,
    errorText: TextWrapper
) {
    Column {
        val focusManager = LocalFocusManager.current
        // Login label with its first letter in upper case
        val label = stringResource(R.string.login).replaceFirstChar {
            // Only a lowercase first character is changed, using the default locale, so "login"
            // becomes "Login" and text that is already capitalized stays as it is.
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

        // Input is cut to maxLength before it reaches the caller, so pasting 60 characters passes
        // on only the first 50 by default. readOnly follows !enabled, and the Next IME action
        // moves focus down to the password field. The clear icon sends an empty string and is
        // active only when there is text and the field is enabled.
        CustomOutlinedTextField(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .testTag("input:auth_login"),
            enabled = enabled,
            value = text,
            isError = errorText.isNotEmpty(),
            readOnly = !enabled,
            onValueChange = { onValueChange(it.take(maxLength)) },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            placeholderText = label,
            trailingIcon = {
                deleteIcon(
                    onClick = { onValueChange("") },
                    enabled = text.isNotEmpty() && enabled
                )
            }
        )

        // Sits in the same Column, so the error text appears directly under the field.
        textWrapperField(textWrapper = errorText)
    }
}
