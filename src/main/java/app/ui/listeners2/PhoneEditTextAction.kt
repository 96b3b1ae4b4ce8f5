/*
 * Acts as a click handler on a PhoneEditTextWrapper and ignores the clicked view.
 */
package app.ui.listeners2

import android.view.View
import com.work.app.uiCore.widget.PhoneEditTextWrapper
import com.work.app.util.setCursorPosition
import com.work.app.util.showKeyboard

/**
 * Mode 0 runs the wrapper's country selection action. Any other mode clears the field.
 */
class PhoneEditTextAction (
    val wrapper: PhoneEditTextWrapper,
    val mode: Int
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (mode) {
            0 -> runCallback()
            else -> clearText()
        }
    }

    private fun runCallback() {
        wrapper.run {
            selectCountryAction.invoke()
        }
    }

    private fun clearText() {
        wrapper.run {
            // Clears the field, puts the cursor at 0 and requests focus, all before showKeyboard
            // is called.
            editText.setText("")
            editText.setCursorPosition(0)
            editText.requestFocus()
            editText.showKeyboard()
        }
    }
}
