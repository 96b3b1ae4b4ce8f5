/*
 * Sends a keyboard action to one of two contract objects chosen by kind: 0 clicks an email-change
 * contract, any other value submits a link-edit dialog contract.
 */
package app.actions

import androidx.compose.foundation.text.input.KeyboardActionHandler
import com.work.app.ui.emailFlow.change.EmailChangeContract
import com.work.app.ui.linkEditFlow.LinkEditDialogContract

class ContractActionHandler(
    val target: Any,
    val kind: Int,
) : KeyboardActionHandler {
    override fun onKeyboardAction(function: () -> Unit) {
        when (kind) {
            // A target that does not match its kind makes this cast throw.
            0 -> (target as EmailChangeContract).doClick()
            else -> (target as LinkEditDialogContract).submit()
        }
    }
}
