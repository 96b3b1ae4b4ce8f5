/*
 * Sets up the yes or no button of the cash-out confirmation, chosen by kind. Kind 0 labels the
 * button yes and starts CashOutAction. Any other kind labels it no and only reports the refusal.
 */
package app.history.dialogs

import com.olimp.app.R
import com.work.api.model.CashOutIntent
import com.work.api.model.HistoryItem
import com.work.app.model.Screen
import com.work.app.report.event.cashOut.CashOutApprovementEvent
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel
import com.work.app.ui.historyFlow.impl.CashOutAction
import com.work.app.ui.historyFlow.model.HistoryConstants
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder

class ConfirmCancelButtonsLambda(
    private val model: AbstractHistoryViewModel,
    private val screen: Screen,
    private val item: HistoryItem,
    private val intent: CashOutIntent,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val builder = value as AlertDialogModelBuilder.ButtonBuilder
            builder.label = R.string.yes
            val historyItem = item; val i = intent; val vm = model; val scr = screen
            // CashOutAction receives the same view model, screen, item and intent that the dialog
            // was built with.
            builder.onClick = CashOutAction(vm, scr, historyItem, i) as () -> Unit
            Unit
        }

        else -> {
            val builder = value as AlertDialogModelBuilder.ButtonBuilder
            builder.label = R.string.no
            val item2 = item; val i2 = intent; val vm2 = model; val scr2 = screen
            // Logs a NO approval event with the screen, the history screen constant, the item and
            // the intent's amount. No cash-out runs on this path.
            builder.onClick = { vm2.appReport.logEvent(CashOutApprovementEvent(scr2, CashOutApprovementEvent.Action.NO, HistoryConstants.historyScreen, item2, i2.amount)) }
            Unit
        }
    }
}
