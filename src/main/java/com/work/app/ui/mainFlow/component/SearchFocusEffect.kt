/*
 * Clears focus without forcing it when the shared search flag is true.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal class SearchFocusEffect(
    private val focusManager: FocusManager,
    private val searchState: MutableState<Boolean>
) {
    suspend fun run() {
        val isBackStackEntryComplete = searchState.value
        if (isBackStackEntryComplete) {
            // Passing false does not force the clear, so a focused element that holds focus
            // capture may keep it.
            focusManager.clearFocus(false)
        }
    }
}
