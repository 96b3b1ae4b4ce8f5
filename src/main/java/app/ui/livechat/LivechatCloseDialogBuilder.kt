/*
 * Fills in alert dialog builders for closing the live chat, with the action number choosing the
 * role: 0 configures the whole dialog and any other value configures its confirm button. The
 * dialog mode creates a second instance with action 1 for the positive button, so both roles share
 * one view model.
 */
package app.ui.livechat

import com.olimp.app.R
import com.work.app.ui.livechatFlow.LivechatViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class LivechatCloseDialogBuilder(
    val viewModel: LivechatViewModel,
    val action: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (action) {
            0 -> {
                (p1 as AlertDialogModelBuilder).run {
                    title = R.string.close_livechat_title
                    message = R.string.close_livechat_message
                    positiveButton = button(LivechatCloseDialogBuilder(viewModel, 1))
                    negativeButton = button {
                        // Cancel sets only a label; no click action is given here.
                        label = R.string.action_cancel
                    }
                }
            }
            else -> {
                (p1 as AlertDialogModelBuilder.ButtonBuilder).run {
                    label = R.string.yes
                    // Confirming resets the chat through the repository, the same call the click
                    // handler's action 1 makes.
                    onClick = {
                        viewModel.livechatRepository.resetChat()
                    }
                }
            }
        }
    }
}
