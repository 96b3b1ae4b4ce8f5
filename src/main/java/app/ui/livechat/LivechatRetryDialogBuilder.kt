/*
 * Fills in alert dialog builders for retrying a live chat message, with numbering opposite to the
 * close dialog: 0 configures the Yes button that resends the stored message, and any other value
 * configures the dialog itself.
 */
package app.ui.livechat

import com.olimp.app.R
import com.work.app.model.livechat.LCMessage
import com.work.app.ui.livechatFlow.LivechatViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class LivechatRetryDialogBuilder(
    val viewModel: LivechatViewModel,
    val message: LCMessage,
    val action: Int,
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (action) {
            0 -> {
                (p1 as AlertDialogModelBuilder.ButtonBuilder).run {
                    label = R.string.yes
                    // Clicking Yes sends the same LCMessage again through the repository.
                    onClick = {
                        viewModel.livechatRepository.sendMessage(message)
                    }
                }
            }
            else -> {
                (p1 as AlertDialogModelBuilder).run {
                    message = R.string.try_again_question
                    // The positive button gets a new instance in button mode carrying the same
                    // view model and message.
                    positiveButton = button(
                        LivechatRetryDialogBuilder(viewModel, this@LivechatRetryDialogBuilder.message, 0)
                    )
                    negativeButton = button {
                        label = R.string.action_cancel
                    }
                }
            }
        }
    }
}
