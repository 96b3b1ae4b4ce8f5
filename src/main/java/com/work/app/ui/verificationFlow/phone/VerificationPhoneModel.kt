/*
 * The display state that VerificationPhoneFragment applies to its views on each input change: the
 * countdown text, the continue button model, and an enabled or visible flag for each control.
 */
package com.work.app.ui.verificationFlow.phone

import com.work.app.uiCore.widget.LoadingButtonModel

data class VerificationPhoneModel(
    val countdownText: String,
    val isPhoneEnabled: Boolean,
    val isSmsCodeEnabled: Boolean,
    val isSmsCodeVisible: Boolean,
    val continueButtonModel: LoadingButtonModel,
    val isClearPhoneAvailable: Boolean,
    val isChangeButtonVisible: Boolean,
    val isChangeButtonEnabled: Boolean,
    val isRepeatButtonVisible: Boolean,
    val isRepeatButtonEnabled: Boolean,
    val isCountdownTextVisible: Boolean,
    val isRepeatProgressVisible: Boolean,
)
