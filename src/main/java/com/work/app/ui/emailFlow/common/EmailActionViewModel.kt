package com.work.app.ui.emailFlow.common

import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel
import dialogs.ErrorDialogLambda

abstract class EmailActionViewModel : BaseComposeViewModel() {

    /**
     * Shows the server's message in an error dialog whose action runs goTo2StepClick.
     */
    fun showServerMessage(msgFromServer: String, goTo2StepClick: () -> Unit) {
        showAlertDialog(
            ErrorDialogLambda(
                msgFromServer,
                goTo2StepClick,
                0
            )
        )
    }
}
