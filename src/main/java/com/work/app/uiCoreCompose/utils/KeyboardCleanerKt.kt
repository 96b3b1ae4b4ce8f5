package com.work.app.uiCoreCompose.utils

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.work.app.uiCoreCompose.composables.KeyboardState
import com.work.app.uiCoreCompose.composables.rememberKeyboardState

/**
 * Launches an effect that clears focus or hides the software keyboard
 * when the keyboard gets closed.
 *
 * The `@Composable` function observes the state of the software keyboard.
 * If the keyboard state is [KeyboardState.Closed] and the device's SDK version
 * is 27 or lower, it hides the keyboard.
 * If the SDK version is higher than 27, it clears focus from the currently focused UI element.
 *
 * This function uses:
 * - [LocalSoftwareKeyboardController] to control keyboard visibility (for SDK <=27).
 * - [LocalFocusManager] to clear focus (for SDK >27).
 * - [LaunchedEffect] to perform the action when the keyboard state changes.
 *
 * Example Usage:
 * ```
 * @Composable
 * fun MyScreen() {
 *     // ... other composables
 *     LaunchFocusCleaner() // Will hide keyboard or clear focus when closed
 *     // ...
 * }
 * ```
 */
@Composable
fun LaunchFocusCleaner() {
    val softKeyboard = LocalSoftwareKeyboardController.current
    val focus = LocalFocusManager.current
    val keyboard = rememberKeyboardState()

    // Runs on first composition too, so a keyboard already closed at that point triggers the
    // action at once.
    LaunchedEffect(keyboard.value) {
        when (keyboard.value) {
            KeyboardState.VISIBLE -> Unit
            KeyboardState.HIDDEN -> {
                // O_MR1 is API 27, so up to 27 the keyboard is hidden and focus is kept. Above
                // that, focus is cleared instead.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                    // Skipped when no keyboard controller is available in this composition.
                    softKeyboard?.hide()
                } else {
                    focus.clearFocus()
                }
            }
        }
    }
}
