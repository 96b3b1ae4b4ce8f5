/*
 * Holds the flat set of texts and flags that VerificationEmailFragment applies on each state
 * change: the countdown text, the continue button model, and the enabled and visible flags for
 * each field and control.
 */
package com.work.app.ui.verificationFlow.email

import com.work.app.uiCore.widget.LoadingButtonModel

data class VerificationEmailModel(
    val countdownText: String,
    val isEmailEnabled: Boolean,
    val isEmailCodeEnabled: Boolean,
    val isEmailCodeVisible: Boolean,
    val continueButtonModel: LoadingButtonModel,
    val isClearEmailAvailable: Boolean,
    val isChangeButtonVisible: Boolean,
    val isChangeButtonEnabled: Boolean,
    val isRepeatButtonVisible: Boolean,
    val isRepeatButtonEnabled: Boolean,
    val isCountdownTextVisible: Boolean,
    val isRepeatProgressVisible: Boolean
)
