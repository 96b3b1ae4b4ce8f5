/*
 * Serves three steps for a history item, chosen by kind. Kind 0 ignores its argument and returns a
 * HistoryDetailsState built from the item's mapped events. Kind 1 sets up a continue button that
 * repeats the bet. Any other kind fills a repeat-bet confirmation dialog.
 */
package app.history.dialogs

import com.olimp.app.R
import com.work.api.model.HistoryItem
import com.work.app.ui.historyDetailsFlow.HistoryDetailsState
import com.work.app.ui.historyFlow.impl.AbstractHistoryViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

class HistoryDialogLambda(
    private val model: AbstractHistoryViewModel,
    private val item: HistoryItem,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            val mapper = model.historyEventsContentMapper
            val i = item
            // The mapper's result is cast to List<FlexibleComposeItem>, so it must hold only such
            // items.
            HistoryDetailsState(mapper.buildEventItems(i) as List<FlexibleComposeItem>, i)
        }

        1 -> {
            val builder = value as AlertDialogModelBuilder.ButtonBuilder
            builder.label = R.string.continue_2
            val i = item; val vm = model
            builder.onClick = { vm.repeatBet(i) }
            Unit
        }

        else -> {
            val builder = value as AlertDialogModelBuilder
            builder.title = R.string.repeat
            builder.message = R.string.dialog_ask_before_repeat_bet_message
            val i = item; val vm = model
            // The positive button is a kind 1 instance over the same view model and item, so
            // confirming calls repeatBet on that item. The cancel button only sets a label.
            builder.positiveButton = button(HistoryDialogLambda(vm, i, 1) as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
            builder.negativeButton = button { label = R.string.cancel }
            Unit
        }
    }
}
