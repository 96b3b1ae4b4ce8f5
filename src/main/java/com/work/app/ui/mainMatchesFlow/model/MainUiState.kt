/*
 * Result of every MainMatchesContentMapper method: the screen's item list wrapped in UiState, plus
 * a flag for top matches.
 */
package com.work.app.ui.mainMatchesFlow.model

import androidx.compose.runtime.Stable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState

@Stable
internal data class MainUiState(
    val uiState: UiState<List<FlexibleComposeItem>>,
    val hasTopMatches: Boolean,
)
