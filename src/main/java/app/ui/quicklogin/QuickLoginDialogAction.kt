/*
 * Fills in alert dialog builders for the quick login log-out confirmation: kind 0 sets the
 * dialog's title, message and two buttons, and any other kind configures the positive button.
 */
package app.ui.quicklogin

import com.work.app.model.textWrapper.toTextWrapper
import com.olimp.app.R
import com.work.app.ui.qlFlow.quickLogin.impl.QuickLoginViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import login.QuickLoginAction

class QuickLoginDialogAction(private val viewModel: QuickLoginViewModel, private val kind: Int) : (Any) -> Unit {
    override fun invoke(receiver: Any) {
        when (kind) {
            0 -> (receiver as AlertDialogModelBuilder).apply {
                title = R.string.quick_login_ask_log_out_title
                message = R.string.quick_login_ask_log_out_message
                // The positive button reuses this class with kind 1, so its label and click action
                // come from the else branch below.
                positiveButton = button(QuickLoginDialogAction(viewModel, 1))
                // The cancel button gets only a label here, with no click action set.
                negativeButton = button { label = R.string.cancel.toTextWrapper() }
            }
            else -> (receiver as AlertDialogModelBuilder.ButtonBuilder).apply {
                label = R.string.settings_base_logout
                // Clicking runs a QuickLoginAction built from the same view model with kind 1.
                onClick = QuickLoginAction(viewModel, 1) as () -> Unit
            }
        }
    }
}
