/*
 * Three app bar states: hidden, loading, or a list of ready-built sport items.
 */
package com.work.app.ui.favouritesFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

sealed class AppBarUiState {
    data object Nothing : AppBarUiState()
    data object Loading : AppBarUiState()
    data class Success(val items: List<FlexibleComposeItem>) : AppBarUiState()
}
