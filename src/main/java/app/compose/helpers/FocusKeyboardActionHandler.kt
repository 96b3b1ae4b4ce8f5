/*
 * Implements a keyboard action handler for text input that holds a focus manager and a flag that
 * onKeyboardAction branches on.
 */
package app.compose.helpers

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.ui.focus.FocusManager

class FocusKeyboardActionHandler(
    val moveFocus: Boolean,
    val focusManager: FocusManager
) : KeyboardActionHandler {

    override fun onKeyboardAction(performDefaultAction: () -> Unit) {
        if (moveFocus) {
            KeyboardActions.Default
        } else {
            KeyboardActions.Default
        }
    }


}
