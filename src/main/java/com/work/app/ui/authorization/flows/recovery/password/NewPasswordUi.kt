/*
 * Renders the new-password step as a padded column with a rationale text, a password field and a
 * Done button, all driven by the component's state flow. The UI keeps no state of its own beyond
 * collecting that flow. Both the field's trailing action and the button call applyPassword, and
 * the button clears focus first.
 */
package com.work.app.ui.authorization.flows.recovery.password

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.ui.authorization.composables.PasswordTextField
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun NewPasswordUi(
    component: NewPasswordComponent,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.padding(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        verticalArrangement = Arrangement.Top,
    ) {
        // Collected as Compose state, so every new NewPasswordState emission recomposes this
        // column.
        val state by component.state.collectAsState()
        // Read here because the click lambda below runs outside composition, where composition
        // locals cannot be read.
        val focusManager = LocalFocusManager.current
        Text(
            text = stringResource(R.string.set_password_rationale),
            color = AppTheme.getAppColorScheme().textPrimary,
            fontSize = 16.sp,
            fontFamily = fontFamily,
            lineHeight = 19.2.sp,
        )
        PasswordTextField(
            state = state.passwordState,
            enabled = state.isPasswordVisible,
            onPasswordVisibilityChange = component::togglePasswordVisibility,
            modifier = Modifier.padding(
                top = 24.dp
            ),
            isError = !state.isLoading,
            label = stringResource(R.string.new_password),
            readOnly = false,
            onTrailingClick = component::applyPassword,
            hint = state.passwordError
        )
        BaseButtonWithText(
            text = stringResource(R.string.done),
            onClick = {
                focusManager.clearFocus()
                component.applyPassword()
            },
            isEnabled = !state.isLoading,
            modifier = Modifier
                .padding(
                    top = 16.dp
                )
                .fillMaxWidth(),
            isLoading = state.isLoading
        )
    }
}
