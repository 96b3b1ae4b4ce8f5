/*
 * Contract that turns the liked and disliked flags into a UiState for the first feedback step.
 */
package com.work.app.ui.feedback.step1

import com.work.app.ui.feedback.step1.model.UiState

interface Step1ContentMapper {
    fun map(liked: Boolean, disliked: Boolean): UiState
}
