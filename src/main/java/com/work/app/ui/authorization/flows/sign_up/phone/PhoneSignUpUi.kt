/*
 * Renders the phone sign-up screen as a Compose column driven by the component's observed state.
 * The phone field, the continue button and the sign-in link are all disabled while isLoading is
 * true. Clearing, country toggling, submitting and switching to sign-in each call straight back
 * into the component. The country dialog is drawn only while the state enables the bottom sheet.
 */
package com.work.app.ui.authorization.flows.sign_up.phone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.ui.authorization.composables.PhoneTextField
import com.work.app.ui.authorization.shared_components.phone_dialog.PhoneDialogComponentUi
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.SignInUpBottomButton
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun PhoneSignUpUi(
    component: RealPhoneSignUpComponent,
    modifier: Modifier
) {
    // Collecting as Compose state makes the screen recompose whenever the component publishes a
    // new snapshot.
    val state by component.state.collectAsState()
    // Captured here so the continue button's click lambda can clear focus, which hides the
    // keyboard, before submitting.
    val focusManager = LocalFocusManager.current
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.enter_phone_to_register),
            color = AppTheme.appColorScheme.textPrimary,
            fontSize = 16.sp,
            fontFamily = fontFamily
        )
        // onNext is wired to submitPhone, so the field's keyboard action submits the same way as
        // the button but without clearing focus first. The country can be picked only when
        // canToggleBottomSheet is true.
        PhoneTextField(
            phoneState = state.phoneState,
            onClearPhone = component::clearPhone,
            countryInfo = state.countryInfo,
            isCountrySelectable = state.canToggleBottomSheet,
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            enabled = state.isLoading.not(),
            onCountryClick = component::toggleBottomSheet,
            isLast = false,
            onNext = component::submitPhone,
            wrapper = state.phoneError
        )
        // isLoading is passed both as the disabled flag and as the button's loading flag, so one
        // value drives both.
        BaseButtonWithText(
            text = stringResource(R.string.continue_2),
            type = ButtonType.Positive,
            onClick = {
                focusManager.clearFocus()
                component.submitPhone()
            },
            isEnabled = state.isLoading.not(),
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(),
            isLoading = state.isLoading,
        )
        // Filling the space left in the column and aligning to BottomEnd pushes the sign-in link
        // to the bottom of the screen, below the form.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomEnd
        ) {
            SignInUpBottomButton(
                onClick = component::onSignInClicked,
                enabled = state.isLoading.not(),
                modifier = Modifier.fillMaxWidth(),
                firstText = stringResource(R.string.account_question),
                secondText = stringResource(R.string.enter_2)
            )
        }
        if (state.isBottomSheetEnabled) {
            // The !! requires phoneDialogComponent to be non-null whenever isBottomSheetEnabled is
            // true. Otherwise this line throws a NullPointerException.
            PhoneDialogComponentUi(component = component.phoneDialogComponent!!)
        }
    }
}
