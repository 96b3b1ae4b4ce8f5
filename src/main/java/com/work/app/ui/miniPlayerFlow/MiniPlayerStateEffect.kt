package com.work.app.ui.miniPlayerFlow

import androidx.compose.runtime.MutableState
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerViewModel
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerUiState
import kotlinx.coroutines.delay

/**
 * Clearing the state before the delayed closePlayer lets observers of uiStateState see null for
 * ANIMATION_DURATION_MS before the close runs.
 */
internal class MiniPlayerStateEffect(
    private val currentUiState: MiniPlayerUiState?,
    private val viewModel: MiniPlayerViewModel,
    private val uiStateState: MutableState<MiniPlayerUiState?>
) {

    private companion object {
        const val ANIMATION_DURATION_MS = 500
    }

    suspend operator fun invoke() {
        if (currentUiState != null) {
            uiStateState.value = currentUiState
        } else {
            uiStateState.value = null
            delay(ANIMATION_DURATION_MS.toLong())
            viewModel.closePlayer()
        }
    }
}
