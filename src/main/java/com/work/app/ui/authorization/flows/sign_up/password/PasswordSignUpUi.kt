/*
 * Renders the password sign-up screen from the component's state: a rationale text, the password
 * field and a Done button. The state is collected inside the Column, so each new emission
 * recomposes this content. User actions go straight to the component's toggle and apply methods.
 * The isLoading flag is passed to the button as both its enabled and loading input.
 */
package com.work.app.ui.authorization.flows.sign_up.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.work.app.ui.authorization.composables.PasswordTextField
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun PasswordSignUpUi(
    component: PasswordSignUpComponent,
    modifier: Modifier,
) {
    // The caller's modifier comes first, and the 16dp horizontal and 8dp vertical padding is added
    // on top of it.
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // collectAsState turns the component's state stream into Compose state, so every new
        // PasswordSignUpState triggers recomposition here.
        val state by component.state.collectAsState()
        // The focus manager is read here so the Done button can drop focus from the password field
        // before submitting.
        val focusManager = LocalFocusManager.current

        Text(
            text = stringResource(R.string.set_password_rationale),
            color = AppTheme.appColorScheme.textPrimary,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            lineHeight = 19.2.sp,
        )
        // The trailing action and the Done button both call applyPassword, but only the button
        // clears focus first; passwordError is shown as the field's hint.
        PasswordTextField(
            state = state.passwordState,
            enabled = state.isPasswordVisible,
            onPasswordVisibilityChange = component::togglePasswordVisibility,
            modifier = Modifier.padding(top = 24.dp),
            isError = !state.isLoading,
            label = stringResource(R.string.new_password),
            readOnly = false,
            onTrailingClick = component::applyPassword,
            hint = state.passwordError,
        )
        // Focus is cleared before applyPassword runs, so the field loses focus before the
        // submission starts.
        BaseButtonWithText(
            text = stringResource(R.string.done),
            type = ButtonType.Positive,
            onClick = {
                focusManager.clearFocus()
                component.applyPassword()
            },
            isEnabled = !state.isLoading,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            isLoading = state.isLoading,
        )
    }
}
