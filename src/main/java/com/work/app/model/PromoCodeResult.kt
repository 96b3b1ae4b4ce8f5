/*
 * Models the outcome of applying a promo code and turns that outcome into an alert dialog route.
 * Callers pick NoSum or Sum and call createDialogModel. Both build a dialog with the same success
 * title and a single close button. They differ only in the message: the Sum message has the amount
 * and currency symbol filled in.
 */
package com.work.app.model

import com.olimp.app.R
import com.work.app.other.resolveContextString
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.alertDialog
import com.work.app.uiCoreCompose.components.alertDialog.util.button
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import java.io.Serializable

sealed class PromoCodeResult {
    abstract fun createDialogModel(): ComposeDialogRoute

    /**
     * Fixed-text success case that carries no data, so a single shared instance serves every use.
     */
    data object NoSum : PromoCodeResult(), Serializable {
        override fun createDialogModel(): ComposeDialogRoute {
            return alertDialog {
                title = R.string.successfully
                message = R.string.dialog_promo_code_was_applied_successfully_message

                positiveButton = button {
                    label = R.string.close
                }
            }.toAlertCdr()
        }
    }

    data class Sum(
        val sum: String,
        val betCurrency: BetCurrency
    ) : PromoCodeResult(), Serializable {
        override fun createDialogModel(): ComposeDialogRoute {
            return alertDialog {
                title = R.string.successfully
                // The this@Sum qualifier reads the Sum fields from inside the builder lambda. Each
                // replace matches case-sensitively and swaps every occurrence of its placeholder.
                message = R.string.dialog_promo_code_was_applied_successfully_with_money_message
                    .resolveContextString(null)
                    .replace("[SUM]", this@Sum.sum, false)
                    .replace("[CURRENCY]", this@Sum.betCurrency.symbol, false)

                positiveButton = button {
                    label = R.string.close
                }
            }.toAlertCdr()
        }
    }
}
