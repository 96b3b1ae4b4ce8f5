/*
 * Base for email-action view models that shows a server message as a yes/no alert, where the yes
 * button runs the caller's goTo2StepClick callback.
 */
package com.work.app.ui.emailFlow.common

import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import com.olimp.app.R
import com.work.app.other.resolveContextString
import com.work.app.uiCoreCompose.components.alertDialog.util.button

abstract class EmailActionViewModel : BaseComposeViewModel() {

    fun showServerMessage(msgFromServer: String, goTo2StepClick: () -> Unit) {
        showAlertDialog(
            {
                // The server text comes first and the resource prompt follows on its own line, so
                // the yes/no buttons answer that prompt.
                message = msgFromServer + "\n" + R.string.settings_email_action_set_208_error.resolveContextString(null)
                positiveButton = button { label = R.string.yes; onClick = goTo2StepClick }
                negativeButton = button { label = R.string.no }
            }
        )
    }
}
