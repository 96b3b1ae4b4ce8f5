/*
 * Configures an alert dialog that shows getBetRadarId of the view model's current match, with
 * cancel and copy buttons; copy sends a clipboard-copy navigation command carrying that id as
 * text.
 */
package app.match

import com.olimp.app.R
import com.work.api.ext.getBetRadarId
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class MatchIdDialogAction(
    private val viewModel: MatchViewModel
): (AlertDialogModelBuilder) -> Unit {

    override fun invoke(builder: AlertDialogModelBuilder) {
        with(builder) {
            message = viewModel.currentBaseMatch?.getBetRadarId().toString()
            negativeButton = button { label = R.string.cancel }
            positiveButton = button {
                label = R.string.copy
                // Reads the id again on click; when the match or the id is null, no command is
                // sent.
                onClick = { viewModel.currentBaseMatch?.getBetRadarId()?.let {
                    viewModel.navigate(navCmd = CopyToClipboardNavCmd(it.toString().toTextWrapper()))
                } }
            }
        }
    }
}
