/*
 * Configures an alert dialog with the stored message plus cancel and copy buttons; copy sends the
 * view model a clipboard-copy navigation command holding the same message.
 */
package app.match

import com.olimp.app.R
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class MatchDialogAction(
    private val viewModel: MatchViewModel,
    private val message: String
): (AlertDialogModelBuilder) -> Unit {

    override fun invoke(builder: AlertDialogModelBuilder) {
        with(builder) {
            // The qualified this is needed because inside with(builder) a bare message resolves to
            // the builder's own property.
            message = this@MatchDialogAction.message
            negativeButton = button { label = R.string.cancel }
            positiveButton = button {
                label = R.string.copy
                onClick = {
                    viewModel.navigate(navCmd = CopyToClipboardNavCmd(this@MatchDialogAction.message.toTextWrapper()))
                }
            }
        }
    }
}
