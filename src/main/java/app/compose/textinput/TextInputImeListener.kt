/*
 * Forwards text field changes to the input method manager. A requested restart takes priority;
 * otherwise the manager gets an update only when TextRange.b reports false for the old and new c
 * values, or when the d values differ. If neither holds, no call is made.
 */
package app.compose.textinput

import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.ui.text.TextRange

class TextInputImeListener(
    val inputMethodManager: ComposeInputMethodManager
) : TextFieldState.NotifyImeListener {

    override fun onChange(
        oldValue: TextFieldCharSequence,
        newValue: TextFieldCharSequence,
        restartInput: Boolean
    ) {
        val oldSelection = oldValue.c
        val newSelection = newValue.c
        val inputManager = inputMethodManager

        fun restartInput() {
            inputManager.b()
        }

        // Passes the new selection and the composition bounds, -1 when there is no composition
        fun updateSelection() {
            val composition = newValue.d
            inputManager.a(
                TextRange.f(newSelection),
                TextRange.e(newSelection),
                if (composition != null) TextRange.f(composition.a_4) else -1,
                if (composition != null) TextRange.e(composition.a_4) else -1
            )
        }

        when {
            // The when takes the first matching branch, so a restart request skips the update call
            // even if c or d also changed.
            restartInput -> restartInput()
            // Example: equal c values but d going from non-null to null still runs
            // updateSelection, which then sends -1 for both composition bounds.
            !TextRange.b(oldSelection, newSelection) ||
                    oldValue.d != newValue.d -> updateSelection()
        }
    }
}
