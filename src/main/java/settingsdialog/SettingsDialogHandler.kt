/*
 * Fills an alert-dialog builder for the logout prompt: a message, an OK button that runs
 * LogOutAction, and a Cancel button without a click handler.
 */
package settingsdialog

import com.olimp.app.R
import com.work.app.ui.settingsFlow.impl.LogOutAction
import com.work.app.ui.settingsFlow.impl.SettingsViewModel
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.alertDialog.util.button

class SettingsDialogHandler(val viewModel: SettingsViewModel) :
    Function1<AlertDialogModelBuilder, Unit> {
    override fun invoke(showAlertDialog: AlertDialogModelBuilder) {
        showAlertDialog.message = R.string.settings_base_logout_message
        showAlertDialog.positiveButton = button {
            label = R.string.ok
            // The action is cast to a no-argument function so it can be assigned to onClick.
            onClick = LogOutAction(viewModel) as () -> Unit
        }
        showAlertDialog.negativeButton = button {
            label = R.string.cancel
        }
    }
}
