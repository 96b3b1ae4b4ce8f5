/*
 * Bundles the visibility flags and button states that ChangePasswordViewStateCreator computes for
 * the change-password screen.
 */
package com.work.app.ui.changePasswordFlow.model

import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class ChangePasswordUIState(
    val awaitCodeFromSms: Boolean,
    val isCodeInputVisible: Boolean,
    val continueButtonState: ButtonUIState,
    val sendCodeButtonState: ButtonUIState,
    val isSendCodeButtonVisible: Boolean
)
