/*
 * Keyboard action that clears focus without forcing it and then runs onDone; kind 0 skips a null
 * onDone, while any other kind uses `!!` and throws if onDone is null.
 */
package app.ui.callbacks5

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusAction(
    private val focusManager: FocusManager,
    private val onDone: (() -> Unit)?,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {
        when (kind) {
            0 -> {
                focusManager.clearFocus(false)
                onDone?.invoke()
            }
            else -> {
                focusManager.clearFocus(false)
                onDone!!.invoke()
            }
        }
    }
}
