/*
 * Fills in the share-bet success dialog through one class with two roles chosen by mode. Mode 0
 * configures the whole AlertDialogModelBuilder, and any other mode configures a single button. The
 * mode-0 setup creates a mode-1 instance as the positive button's block, so the receiver type
 * depends on the mode, and a mismatched receiver fails the cast.
 */
package app.callbacks

import com.olimp.app.R
import com.work.app.model.navCmd.OpenDownloadsNavCmd
import com.work.app.ui.shareBetFlow.ShareBetDialogViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class ShareBetAlertBuilder(
    private val viewModel: ShareBetDialogViewModel,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(
        receiver: Any?,
    ) {
        when (mode) {
            0 -> with(receiver as AlertDialogModelBuilder) {

                message = R.string.dialog_share_bet_success_saved_message

                positiveButton = button(
                    block = ShareBetAlertBuilder(viewModel, 1),
                )

                negativeButton = button(
                    block = { label = R.string.close },
                )
            }

            else -> with(receiver as AlertDialogModelBuilder.ButtonBuilder) {
                label = R.string.look
                onClick = { viewModel.navigate(navCmd = OpenDownloadsNavCmd()) }
            }
        }
    }
}
