/*
 * Tracks soft keyboard visibility from the IME window inset, counting any bottom inset above zero
 * pixels as shown. The two remember functions expose this as state, and
 * ClearFocusWhenKeyboardHidden reads it to drop focus once the keyboard goes away.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager

@Composable
fun ClearFocusWhenKeyboardHidden(
    focusManager: FocusManager = LocalFocusManager.current
) {
    val isKeyboardVisible by rememberIsKeyboardVisible()
    // Keyed on visibility, the effect restarts whenever it flips and also runs on entry, so focus
    // is cleared when composed with the keyboard already hidden.
    LaunchedEffect(isKeyboardVisible) {
        if (!isKeyboardVisible) {
            // Any exception from clearing focus is caught and discarded, and force = false leaves
            // a captured focus in place.
            runCatching {
                focusManager.clearFocus(force = false)
            }
        }
    }
}

@Composable
fun rememberKeyboardState(): MutableState<KeyboardState> {
    val insets = WindowInsets.ime
    val density = LocalDensity.current
    // getBottom returns pixels for this density; any nonzero height, even partway through the
    // keyboard's animation, reads as VISIBLE.
    val keyboardState = if (insets.getBottom(density) > 0) KeyboardState.VISIBLE else KeyboardState.HIDDEN
    // Refreshed on every recomposition so the state follows the current IME insets.
    val valueState = remember {
        mutableStateOf(keyboardState)
    }.apply { value = keyboardState }
    return valueState
}

@Composable
fun rememberIsKeyboardVisible(): MutableState<Boolean> {
    val insets = WindowInsets.ime
    val density = LocalDensity.current
    val isVisible = insets.getBottom(density) > 0

    // Refreshed on every recomposition so the state follows the current IME insets.
    return remember {
        mutableStateOf(isVisible)
    }.apply { value = isVisible }
}

/** Whether the soft keyboard is on screen. */
enum class KeyboardState { VISIBLE, HIDDEN }
