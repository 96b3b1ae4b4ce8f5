/*
 * Groups the hint texts and the send and ask-later button states for the second feedback step.
 */
package com.work.app.ui.feedback.step2.model

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.button.ButtonUIState

data class UiState(
    val hintTextWrapper: TextWrapper,
    val sendButtonUIState: ButtonUIState,
    val inputHintTextWrapper: TextWrapper,
    val askLaterButtonUIState: ButtonUIState
)
