/*
 * Keyboard action whose kind picks the focus step: kind 1 clears focus without forcing it, kind 2
 * moves toward FocusDirection.f, and kind 0 and every other kind move toward FocusDirection.h.
 */
package app.ui.callbacks5

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

class FocusKeyboardAction(
    private val focusManager: FocusManager,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        when (kind) {
            0 -> focusManager.moveFocus(FocusDirection.h)
            1 -> {
                focusManager.clearFocus(false)
            }

            2 -> focusManager.moveFocus(FocusDirection.f)
            else -> focusManager.moveFocus(FocusDirection.h)
        }
    }

}
