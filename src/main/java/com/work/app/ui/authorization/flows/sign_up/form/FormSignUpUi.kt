/*
 * Renders the sign-up form from a FormSignUpComponent, collecting its StateFlow as Compose state
 * and sending user actions back through the component's callbacks. Top to bottom, the column shows
 * the phone confirmation text, a currency button, a promo-code link that fades into a text field
 * once the state says so, the register button, the terms agreement row and, when flagged, the
 * currency dialog. While the state reports loading, the currency button, register button and
 * agreements row are disabled. Focus is cleared whenever the keyboard hides and before each
 * submission.
 */
package com.work.app.ui.authorization.flows.sign_up.form

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.model.KoinHelper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.model.RegisterSettings
import com.work.app.ui.authorization.components.currencies_dialog.CurrencyDialogUi
import com.work.app.ui.authorization.composables.AgreementsCheckboxRow
import com.work.app.ui.authorization.composables.CurrencyButton
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.composables.HtmlText
import com.work.app.uiCoreCompose.composables.KeyboardState
import com.work.app.uiCoreCompose.composables.rememberKeyboardState
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.fromHtml

@Composable
fun FormSignUpUi(
    component: FormSignUpComponent,
    modifier: Modifier = Modifier,
) {
    // The 16dp horizontal and 8dp vertical padding is added after the caller's modifier, so it
    // insets the content inside whatever size the caller gives.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // Each new SignUpFormState emitted by the component recomposes this column, so every read
        // of state below reflects the latest value.
        val state by component.state.collectAsState()

        val keyboardController = LocalFocusManager.current
        val keyboardState = rememberKeyboardState()

        // The effect restarts on every keyboard visibility change. On HIDDEN it drops focus, so a
        // field does not stay focused after the keyboard is dismissed.
        LaunchedEffect(keyboardState.value) {
            when (keyboardState.value) {
                KeyboardState.VISIBLE -> {

                }

                KeyboardState.HIDDEN -> {
                    keyboardController.clearFocus()
                }
            }
        }

        // The phone from the registration bundle is formatted into the string resource and
        // rendered as HTML. The line height of 19.2sp is 1.2 times the 16sp font size.
        HtmlText(
            text = stringResource(R.string.finish_registration_with_phone, component.getRegistrationBundle().uiPhone),
            style = TextStyle(
                color = AppTheme.appColorScheme.textPrimary,
                fontSize = 16.sp,
                fontFamily = fontFamily,
                lineHeight = 19.2.sp
            )
        )

        // The button shows the currently selected currency, and clicking it asks the component to
        // toggle the currency dialog.
        CurrencyButton(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            onClick = component::toggleCurrencyDialog,
            enabled = !state.isLoading,
            betCurrency = state.selectedCurrency
        )

        // Content switches on isPromoTextFieldVisible with a simultaneous fade. The branch reads
        // the lambda parameter rather than state, so the outgoing content keeps rendering its own
        // branch during the fade.
        AnimatedContent(
            targetState = state.isPromoTextFieldVisible,
            contentAlignment = Alignment.TopStart,
            label = "PromoCode text field transition",
            modifier = Modifier
                .padding(top = 16.dp),
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            }
        ) { isTextFieldVisible ->

            if (isTextFieldVisible.not()) {
                var layoutResult by remember {
                    mutableStateOf<TextLayoutResult?>(null)
                }
                // Read during composition so the draw lambda below, which runs in the draw phase,
                // uses a plain captured color.
                val underlineColor = AppTheme.appColorScheme.textPrimary
                Text(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .clickable(onClick = component::showPromoTextField)
                        .drawBehind {
                            // dashed underline along the bottom edge
                            val y = size.height
                            // Because padding comes before drawBehind in the chain, size excludes
                            // the 8dp bottom padding, so the line sits directly under the text.
                            // The dashes are 5dp on and 4dp off with a 1dp stroke, which comes to
                            // 10px dashes and 8px gaps at density 2.0.
                            drawLine(
                                color = underlineColor,
                                start = Offset(0f, y),
                                end = Offset(size.width, y),
                                strokeWidth = 1.dp.toPx(),
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(5.dp.toPx(), 4.dp.toPx()))
                            )
                        },
                    text = stringResource(R.string.own_promocode),
                    fontFamily = fontFamily,
                    fontSize = 16.sp,
                    color = AppTheme.appColorScheme.textPrimary,
                    onTextLayout = { layoutResult = it }
                )
            } else {
                // Input is bound to the component's promo-code field contract, with a text
                // keyboard whose action key shows Done.
                BaseTextField(
                    modifier = Modifier.fillMaxWidth(),
                    textFieldContract = component.getPromoCodeField(),
                    label = R.string.promo_code.toTextWrapper(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    )
                )
            }
        }

        // Disabled while loading so a second submission cannot start. Focus is cleared before
        // submitForm, so no text field stays focused while the form submits.
        BaseButtonWithText(
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.register),
            type = ButtonType.Positive,
            isEnabled = !state.isLoading,
            onClick = {
                keyboardController.clearFocus()
                component.submitForm()
            }
        )

        // The checkbox is driven by isTCAccepted from state, and each toggle is reported to the
        // component, which decides the new value.
        AgreementsCheckboxRow(
            modifier = Modifier
                .fillMaxWidth(),
            checked = state.isTCAccepted,
            onCheckedChange = component::onTCCheckedStateChange,
            enabled = !state.isLoading,
            agreementText = remember {
                // Read once, because `remember` has no keys, so later settings updates do not
                // reach this row.
                val settings: RegisterSettings =
                    KoinHelper.remoteSettingsGetter.registerSettingsState.value
                // The agreement text is converted from HTML once, when this row first enters
                // composition.
                settings.termsAgreementTextForm.unwrap().fromHtml()
            }
        )

        // The dialog exists only while the state flag is set. When the flag is cleared,
        // CurrencyDialogUi leaves composition.
        if (state.isCurrencySheetEnabled) {
            CurrencyDialogUi(component.currencyDialog())
        }
    }
}
