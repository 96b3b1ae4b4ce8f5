/*
 * Builds the screen's UiState by copying the two flags across unchanged, with no other logic.
 */
package com.work.app.ui.feedback.step1.impl

import com.work.app.ui.feedback.step1.Step1ContentMapper
import com.work.app.ui.feedback.step1.model.UiState

class Step1ContentMapperImpl : Step1ContentMapper {
    override fun map(isLiked: Boolean, isDisliked: Boolean): UiState =
        UiState(isLiked = isLiked, isDisliked = isDisliked)
}
