/*
 * Draws the phone-number step of sign-in from the component's state flow and sends every user
 * action back to that component. The screen redraws whenever the state changes. While the state
 * reports loading, the phone field and all three buttons are disabled, so no second request or
 * navigation can start. The country dialog is shown only while the state flag asks for it.
 */
package com.work.app.ui.authorization.flows.sign_in.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.ui.authorization.composables.PhoneTextField
import com.work.app.ui.authorization.composables.getTopInset
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogComponentUi
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.SignInUpBottomButton
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun PhoneMessageSignInUi(component: PhoneMessageSignInComponent, modifier: Modifier = Modifier) {
    // collectAsState subscribes to the state flow, and each new value triggers a recomposition.
    val state by component.state.collectAsState()
    // Focus manager for this screen, used by the continue button to take focus off the phone field
    // before sending.
    val focusManager = LocalFocusManager.current

    // Content is inset 16dp on each side, by getTopInset() at the top and by 8dp at the bottom.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .padding(top = getTopInset(), bottom = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.enter_phone),
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Regular,
        )

        // The keyboard's next action calls the same onSendCodeClick as the continue button but
        // does not clear focus first. The country picker opens through togglePhoneDialog only when
        // the state allows code selection.
        PhoneTextField(
            phoneState = state.phoneState,
            onClearPhone = component::clearPhone,
            countryInfo = state.countryInfo,
            isCountrySelectable = state.isCodeSelectionAvailable,
            modifier = Modifier
                .testTag("button:sms_auth_phone_continue")
                .padding(top = 24.dp)
                .fillMaxWidth(),
            enabled = !state.isLoading,
            onCountryClick = component::togglePhoneDialog,
            isLast = false,
            onNext = component::onSendCodeClick,
            wrapper = state.phoneError
        )

        // Clears focus before calling onSendCodeClick. While loading, this button both shows
        // progress and ignores taps.
        BaseButtonWithText(
            text = stringResource(id = R.string.continue_2),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            onClick = {
                focusManager.clearFocus()
                component.onSendCodeClick()
            },
            isEnabled = !state.isLoading,
            isLoading = state.isLoading
        )

        // Switches to the password sign-in flow and is blocked during loading like the other
        // controls.
        BaseButtonWithText(
            text = stringResource(id = R.string.login_with_password),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .fillMaxWidth(),
            onClick = component::openCredentialsSignIn,
            type = ButtonType.Tertiary,
            isEnabled = !state.isLoading
        )

        // Takes the remaining height so the sign-up button sits at the bottom
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .safeDrawingPadding(),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Opens sign-up and is disabled during loading.
            SignInUpBottomButton(
                onClick = component::openSignUp,
                enabled = !state.isLoading,
                modifier = Modifier
                    .padding(bottom = bottomPadding)
                    .fillMaxWidth(),
                firstText = stringResource(id = R.string.no_account_question),
                secondText = stringResource(id = R.string.register)
            )
        }


        if (state.isPhoneSheetEnabled) {
            // checkNotNull throws IllegalStateException if phoneDialog is null while
            // isPhoneSheetEnabled is true, so the component must create the dialog before it sets
            // that flag.
            PhoneDialogComponentUi(checkNotNull(component.phoneDialog))
        }
    }
}
