/*
 * Contract that turns the like flag and the loading flag into the screen state for step two.
 */
package com.work.app.ui.feedback.step2

import com.work.app.ui.feedback.step2.model.UiState

interface Step2ContentMapper {
    fun mapToUiState(
        isLiked: Boolean,
        isLoading: Boolean,
    ): UiState
}
