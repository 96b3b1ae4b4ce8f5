/*
 * Builds the basket's coupon dialogs through one callback class in which Case picks the step.
 * Cases 1 and 4 fill a whole AlertDialogModelBuilder and then create new instances of this class
 * with other Case values to fill its positive and negative buttons. The button cases set a label
 * and an onClick handler bound to the same contract, so every nested callback shares it. The
 * expected argument type depends on Case, and a mismatch throws ClassCastException.
 */
package app.basket.dialog

import com.olimp.app.R
import com.work.app.ui.basketFlow.impl.BasketClearActionHandler
import com.work.app.ui.basketFlow.impl.BasketDialogContractImpl
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class BasketDialogFunction : Function1<Any?, Any?> {
    val Contract: BasketDialogContractImpl
    /**
     * 0 to 4 select the branches below, and any other value builds the "no" button.
     */
    val Case: Int

    constructor(contract: BasketDialogContractImpl, `case`: Int) {
        this.Contract = contract
        this.Case = `case`
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (this.Case) {
            0 -> {
                val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
                builder.label = R.string.yes
                // Yes on the clear dialog runs the clear handler with 1, while Continue in Case 2
                // uses 0, so the two buttons differ only in that number.
                builder.onClick = BasketClearActionHandler(this.Contract, 1) as () -> Unit
                return Unit
            }
            1 -> {
                val builder = p1 as AlertDialogModelBuilder
                builder.title = R.string.dialog_coupon_delete_unavailable_title
                builder.message = R.string.dialog_coupon_delete_unavailable_message
                val contract3 = this.Contract
                // Example: BasketDialogFunction(c, 1) sets the title and message, then takes
                // Continue from Case 2 and Cancel from Case 3, both bound to c.
                builder.positiveButton = button(BasketDialogFunction(contract3, 2) as (AlertDialogModelBuilder.ButtonBuilder) -> Unit)
                builder.negativeButton = button(BasketDialogFunction(contract3, 3) as (AlertDialogModelBuilder.ButtonBuilder) -> Unit)
                return Unit
            }
            2 -> {
                val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
                builder.label = R.string.continue_2
                builder.onClick = BasketClearActionHandler(this.Contract, 0) as () -> Unit
                return Unit
            }
            3 -> {
                val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
                builder.label = R.string.cancel
                // Cancel and No go through BasketDialogActionCallback with 1 and 2, not through
                // the clear handler.
                builder.onClick = BasketDialogActionCallback(this.Contract, 1) as () -> Unit
                return Unit
            }
            4 -> {
                val builder = p1 as AlertDialogModelBuilder
                builder.title = R.string.coupon_clear_dialog_title
                builder.message = R.string.coupon_clear_dialog_message
                val contract2 = this.Contract
                // The clear dialog pairs Case 0 (yes) with Case 5, which reaches the else branch.
                builder.positiveButton = button(BasketDialogFunction(contract2, 0) as (AlertDialogModelBuilder.ButtonBuilder) -> Unit)
                builder.negativeButton = button(BasketDialogFunction(contract2, 5) as (AlertDialogModelBuilder.ButtonBuilder) -> Unit)
                return Unit
            }
            else -> {
                // Reached by Case 5 and by any Case value not listed above.
                val builder = p1 as AlertDialogModelBuilder.ButtonBuilder
                builder.label = R.string.no
                builder.onClick = BasketDialogActionCallback(this.Contract, 2) as () -> Unit
                return Unit
            }
        }
    }
}
