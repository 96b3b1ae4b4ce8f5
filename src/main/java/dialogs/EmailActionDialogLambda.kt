/*
 * Fills a success alert dialog that has cancelable set to false. Its positive button is built by a
 * case-1 instance sharing the same viewModel. Clicking that button sends
 * MainMatchesNavCmd(fromBackStack = true) to viewModel.navigate.
 */
package dialogs

import com.olimp.app.R
import com.work.app.ui.emailFlow.common.EmailActionViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.model.navCmd.MainMatchesNavCmd

class EmailActionDialogLambda(
    @JvmField val viewModel: EmailActionViewModel,
    @JvmField val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val b = p1 as AlertDialogModelBuilder
                b.message = R.string.successfully
                b.cancelable = false

                val l = EmailActionDialogLambda(viewModel, 1)
                b.positiveButton = button(l)
            }
            else -> {
                val b = p1 as AlertDialogModelBuilder.ButtonBuilder
                b.label = R.string.ok
                // The lambda only stores the navigate call; it runs on click, not while the dialog
                // is being built.
                b.onClick = { viewModel.navigate(navCmd = MainMatchesNavCmd(fromBackStack = true)) }
            }
        }
    }
}
