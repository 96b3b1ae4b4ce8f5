/*
 * The two steps of entering a new email address and then the code.
 */
package com.work.app.ui.emailFlow.emailNew.model

internal sealed class EmailNewStep {
    data object Step1 : EmailNewStep()
    data class Step2(val email: String, val titleFromServer: String?) : EmailNewStep()
}
