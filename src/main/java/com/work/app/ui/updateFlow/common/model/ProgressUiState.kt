/*
 * Sealed set of progress states for the update flow: no progress, an animated move to a value, or
 * an immediate jump to a value.
 */
package com.work.app.ui.updateFlow.common.model

sealed class ProgressUiState {

    data object NoProgress : ProgressUiState()

    data class AnimProgressTo(
        val value: Int,
        val delay: Long = ANIM_DEFAULT_DURATION
    ) : ProgressUiState()

    data class NoAnimProgressTo(
        val value: Int = 0
    ) : ProgressUiState()

    companion object {
        const val ANIM_DEFAULT_DURATION = 750L
    }
}
