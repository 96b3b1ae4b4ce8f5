/*
 * Relays each changed value to two listeners, calling the optional one first and then the required
 * one.
 */
package app.input.handlers

import androidx.compose.ui.text.input.TextFieldValue

class TextChangeListener(
    private val onTextChanged: ((Any) -> Unit)?,
    private val onValueChanged: (Any) -> Unit,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            // Expects a TextFieldValue, passes only its text to the first listener and throws if
            // that listener is null. Other modes forward the value unchanged.
            0 -> {
                val fieldValue = value as TextFieldValue
                onTextChanged!!.invoke(fieldValue.text)
                onValueChanged(fieldValue)
            }
            else -> {
                onTextChanged?.invoke(value)
                onValueChanged(value)
            }
        }
    }
}
