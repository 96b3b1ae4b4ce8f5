/*
 * Builds the clear-history confirmation. Kind 0 fills the dialog and creates a kind 1 copy to set
 * up the yes button, which runs ClearHistoryAction on the same view model. The no button only gets
 * a label, so no click action is attached to it here.
 */
package app.history.dialogs

import com.olimp.app.R
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel
import com.work.app.ui.historyFlow.impl.ClearHistoryAction
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class ClearHistoryDialogLambda(
    private val model: AbstractHistoryViewModel,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val builder = value as AlertDialogModelBuilder
            builder.title = R.string.clear_history_dialog_title
            builder.message = R.string.clear_history_dialog_message
            val vm = model
            builder.positiveButton = button(ClearHistoryDialogLambda(vm, kind = 1) as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
            builder.negativeButton = button { label = R.string.no }
            Unit
        }

        else -> {
            val builder = value as AlertDialogModelBuilder.ButtonBuilder
            builder.label = R.string.yes
            val vm = model
            // The action is created when the button is built, using the view model passed at
            // construction.
            builder.onClick = ClearHistoryAction(vm) as () -> Unit
            Unit
        }
    }
}
