package dialog

import com.olimp.app.R
import com.work.app.model.navCmd.CopyToClipboardNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

/**
 * Alert with the match's ids, one "(key, value)" line each, as MatchViewModel.showMatchDetailsDialog
 * builds them; copy puts the whole text on the clipboard, as MatchIdDialogAction does for the id.
 */
class MatchIdDialog(
    private val matchIdText: String,
    private val factory: BaseComposeViewModel,
) : (AlertDialogModelBuilder) -> Unit {

    override fun invoke(builder: AlertDialogModelBuilder) {
        with(builder) {
            message = matchIdText
            negativeButton = button { label = R.string.cancel }
            positiveButton = button {
                label = R.string.copy
                onClick = { factory.navigate(navCmd = CopyToClipboardNavCmd(matchIdText.toTextWrapper())) }
            }
        }
    }
}
