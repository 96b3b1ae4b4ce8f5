/*
 * Adapts a nullable callback into a keyboard action handler that never calls the supplied invoker.
 */
package app.input.handlers

import androidx.compose.foundation.text.input.KeyboardActionHandler

class KeyboardActionAdapter(
    private val callback: (() -> Unit)?,
    private val mode: Int
) : KeyboardActionHandler {
    override fun onKeyboardAction(invoker: () -> Unit) {
        when (mode) {
            // Modes 0 and 1 skip a null callback; any other mode throws on null.
            0, 1 -> callback?.invoke()
            else -> callback!!.invoke()
        }
    }
}
