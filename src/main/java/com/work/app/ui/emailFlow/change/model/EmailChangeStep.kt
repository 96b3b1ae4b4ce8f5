/*
 * Step1 asks for the new email; Step2 carries optional title data.
 */
package com.work.app.ui.emailFlow.change.model

sealed class EmailChangeStep {
    data object Step1 : EmailChangeStep()
    data class Step2(
        val newEmail: String?,
        val titleFromServer: String?
    ) : EmailChangeStep()
}
