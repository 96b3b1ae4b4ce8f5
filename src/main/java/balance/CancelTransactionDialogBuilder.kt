package balance

import com.olimp.app.R
import com.work.api.model.Transaction
import com.work.api.model.TransactionCancel
import com.work.app.ui.balanceFlow.impl.BalanceCancelConfirmAction
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import app.lambdas2.ApiRequestFactory

/**
 * Mode 0 creates a mode 1 instance for the positive button, so one class builds both the dialog
 * and its yes button.
 */
class CancelTransactionDialogBuilder(
    val model: BalanceViewModel,
    val cancel: TransactionCancel,
    val transaction: Transaction,
    val input: Int,
) : (Any) -> Unit {
    // 0 fills the cancel dialog, anything else its confirm button
    override operator fun invoke(p1: Any) {
        when (input) {
            0 	->
                with(p1 as AlertDialogModelBuilder) {
                    title = R.string.dialog_cancel_transaction_title
                    message = R.string.dialog_cancel_transaction_message
                    // With this off, the dialog can only be left through one of its two buttons.
                    cancelable = false
                    positiveButton =
                        button(
                            CancelTransactionDialogBuilder(
                                model,
                                cancel,
                                transaction,
                                1,
                            ),
                        )
                    negativeButton = button(ApiRequestFactory(26, model, transaction) as AlertDialogModelBuilder.ButtonBuilder.() -> Unit)
                }
            else 	->
                with(p1 as AlertDialogModelBuilder.ButtonBuilder) {
                    label = R.string.yes
                    // The confirm action gets the same model, cancel and transaction that mode 0
                    // passed down.
                    onClick =
                        BalanceCancelConfirmAction(
                            model,
                            cancel,
                            transaction,
                        ) as () -> Unit
                }
        }
    }
}
