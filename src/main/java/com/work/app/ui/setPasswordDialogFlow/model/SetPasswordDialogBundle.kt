/*
 * Carries the from value, code, login and send-code response into the dialog, and supports both
 * kotlinx serialization and java.io.Serializable.
 */
package com.work.app.ui.setPasswordDialogFlow.model

import com.work.app.model.SendCodeResponse
import kotlinx.serialization.Serializable

@Serializable
data class SetPasswordDialogBundle(
    val from: String,
    val code:String,
    val login: String,
    val sendCodeResponse: SendCodeResponse
) : java.io.Serializable
