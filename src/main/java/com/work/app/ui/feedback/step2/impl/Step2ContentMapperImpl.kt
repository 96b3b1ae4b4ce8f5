/*
 * Builds the step-two screen state from two flags. isLiked picks the like or dislike versions of
 * the description and the field label, and isLoading drives the state of both buttons.
 */
package com.work.app.ui.feedback.step2.impl

import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.feedback.step2.Step2ContentMapper
import com.work.app.ui.feedback.step2.model.UiState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.uiCoreCompose.components.button.model.ButtonType

class Step2ContentMapperImpl: Step2ContentMapper {
    /**
     * Example: isLiked=false with isLoading=true gives the dislike texts, a send button that is
     * loading and disabled, and an ask-later button that is disabled but not loading.
     */
    override fun mapToUiState(
        isLiked: Boolean,
        isLoading: Boolean,
    ): UiState =
        UiState(
            inputHintTextWrapper = if (isLiked) {
                R.string.feedback_description_like.toTextWrapper()
            } else {
                R.string.feedback_description_dislike.toTextWrapper()
            },
            sendButtonUIState = ButtonUIState(
                textTW = R.string.send.toTextWrapper(),
                loading = isLoading,
                enabled = !isLoading,
                buttonType = ButtonType.Primary,
            ),
            hintTextWrapper = if (isLiked) {
                // This label sits inside the comment field and is separate from the description
                // text shown under the send button.
                R.string.feedback_hint_like.toTextWrapper()
            } else {
                R.string.feedback_hint_dislike.toTextWrapper()
            },
            askLaterButtonUIState = ButtonUIState(
                textTW = R.string.feedback_ask_later.toTextWrapper(),
                loading = false,
                enabled = !isLoading,
                buttonType = ButtonType.Secondary,
            ),
        )
}
