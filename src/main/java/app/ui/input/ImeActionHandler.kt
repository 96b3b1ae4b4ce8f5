/*
 * Handles a keyboard action: empty text clears focus without forcing it, any other text runs
 * onDone, and the action passed in is never called.
 */
package app.ui.input

import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.ui.focus.FocusManager

class ImeActionHandler(val text: String, val focusManager: FocusManager, val onDone: () -> Unit) : KeyboardActionHandler {
    override fun onKeyboardAction(it: () -> Unit) {
        if (text.length == 0) {
            focusManager.clearFocus(false)
        } else {
            onDone.invoke()
        }
    }
}
