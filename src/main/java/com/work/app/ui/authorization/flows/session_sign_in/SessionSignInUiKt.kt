/*
 * Draws a sign-in screen with a top bar, one text field for session text, an animated error line
 * and a sign-in button, all read from the component's StateFlow. Typing goes to onSessionChanged.
 * The keyboard Done action and the button both clear focus and then call onSignInClick. While
 * isLoading is set, the button and the clear icon are disabled. The button shows its loading look.
 */
package com.work.app.ui.authorization.flows.session_sign_in

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.ui.authorization.shared_components.topbar.TopBarComponentUi
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.inputNew.buttons.deleteIcon
import com.work.app.uiCoreCompose.components.text_field.animatedVisibilityText
import com.work.app.uiCoreCompose.components.text_field.CustomOutlinedTextField
import com.work.app.uiCoreCompose.composables.MonoColoredScaffold
import com.work.app.uiCoreCompose.theme.screenPadding

/**
 * The caller's modifier goes only to the scaffold. The inner column starts from a fresh Modifier.
 */
@Composable
fun SessionSignInUi(component: SessionSignInComponent, modifier: Modifier) {

    // The snackbar host is empty, so sign-in errors show only through the inline error text below
    // the field.
    MonoColoredScaffold(
        topBar = {
            TopBarComponentUi(
                component = component.topBarComponent
            )
        },
        modifier = modifier,
        snackbarHost = {},
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .padding(screenPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                // The state is read through state.value at each use, even inside the trailing icon
                // lambda, so each read gets the latest emitted value.
                val state = component.state.collectAsState()
                val focusManager = LocalFocusManager.current
                val session = state.value.sessionText

                // Clearing focus before signing in drops the keyboard so it doesn't cover the
                // loading button.
                CustomOutlinedTextField(
                    value = session,
                    onValueChange = component::onSessionChanged,
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .fillMaxWidth()
                        .testTag("session_text_field"),
                    keyboardActions = KeyboardActions(onDone = {
                        focusManager.clearFocus()
                        component.onSignInClick()
                    }),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Default),
                    placeholderRes = R.string.session,
                    trailingIcon = {
                        val isShowDeleteButton = state.value.sessionText.isNotEmpty()
                        AnimatedVisibility(isShowDeleteButton) {
                            // The non-empty check is repeated here because AnimatedVisibility
                            // keeps this icon on screen while it fades out. By then the text is
                            // empty, so the icon is already disabled. It is also disabled while
                            // loading.
                            deleteIcon(
                                onClick = { component.onSessionChanged("") },
                                enabled = state.value.sessionText.isNotEmpty() && !state.value.isLoading
                            )
                        }
                    }
                )

                // sessionError holds a string resource id, or null when there is no error.
                val errorSignIn = state.value.sessionError
                // With no error this gives "" and visible is false. So the text composable always
                // gets a non-null string, and resolving the resource happens only when there is an
                // id.
                val text = errorSignIn?.let { stringResource(it) } ?: ""

                animatedVisibilityText(
                    value = text,
                    visible = errorSignIn != null,
                )

                val nextText = stringResource(R.string.enter)
                // isLoading both disables the button and switches on its loading display, so
                // repeated taps can't start a second sign-in from the button.
                val isLoading = state.value.isLoading

                BaseButtonWithText(
                    onClick = {
                        focusManager.clearFocus()
                        component.onSignInClick()
                    },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .testTag("session_sign_in_button"),
                    text = nextText,
                    isEnabled = !isLoading,
                    isLoading = isLoading,
                )
            }
        }
    )

}
