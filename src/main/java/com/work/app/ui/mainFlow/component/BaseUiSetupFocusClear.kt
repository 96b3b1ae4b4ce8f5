package com.work.app.ui.mainFlow.component

import androidx.compose.ui.focus.FocusManager

/**
 * Снимает фокус (без force) и игнорирует любые исключения.
 */
fun clearFocusQuietly(focusManager: FocusManager) {
    // force = false; any exception is swallowed and the result is discarded.
    runCatching { focusManager.clearFocus(false) }
}
