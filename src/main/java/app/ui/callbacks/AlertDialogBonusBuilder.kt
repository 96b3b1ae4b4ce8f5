/*
 * Fills an AlertDialogModelBuilder with a bonus info dialog. It sets a title from a string
 * resource and a message built from the bonus conditions, and the dialog closes on an outside tap.
 * The index only decides whether a positive button is added. Only index 0 adds one. Index 1 and
 * every other value leave the button unset.
 */
package app.ui.callbacks

import com.olimp.app.R
import com.work.api.model.Bonus
import com.work.app.model.createConditionMessage
import com.work.app.other.resolveContextString
import com.work.app.uiCoreCompose.components.alertDialog.model.AlertDialogModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

/**
 * Генерирует [AlertDialogModel] с информацией о бонусе согласно полученному [bonus]
 * */
class AlertDialogBonusBuilder(
    val bonus: Bonus,
    val index: Int
) : (AlertDialogModelBuilder) -> Unit {
    override fun invoke(builder: AlertDialogModelBuilder) {
        when (index) {
            0 -> {
                with(builder) {
                    title = R.string.bonus_info_alert_title.resolveContextString(null)
                    message = bonus.createConditionMessage()

                    dismissOnClickOutside = true
                    // The button gets an empty configuration block, so its behaviour comes from
                    // button's defaults.
                    positiveButton = button { }
                }
            }
            // This branch sets exactly the same fields as the else branch.
            1 -> {
                with(builder) {
                    title = R.string.bonus_info_alert_title.resolveContextString(null)
                    message = bonus.createConditionMessage()

                    dismissOnClickOutside = true
                }
            }
            else -> {
                with(builder) {
                    title = R.string.bonus_info_alert_title.resolveContextString(null)
                    message = bonus.createConditionMessage()

                    dismissOnClickOutside = true
                }
            }
        }
    }
}
