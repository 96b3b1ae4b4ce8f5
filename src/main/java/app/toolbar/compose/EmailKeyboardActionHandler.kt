/*
 * Routes a keyboard action by argument: 0 treats the contract as the confirm screen and checks the
 * code, while any other value clicks on the new-email screen.
 */
package app.toolbar.compose

import androidx.compose.foundation.text.input.KeyboardActionHandler
import com.work.app.ui.emailFlow.confirm.EmailConfirmContract
import com.work.app.ui.emailFlow.emailNew.EmailNewContract

class EmailKeyboardActionHandler(
    val contract: Any,
    val argument: Int
) : KeyboardActionHandler {
    override fun onKeyboardAction(function: () -> Unit) =
        when (argument) {
            0 	-> (contract as EmailConfirmContract).checkCode()
            else -> (contract as EmailNewContract).doClick()
        }
}
