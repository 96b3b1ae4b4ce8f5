/*
 * Describes the top bar as loading, a list of flexible compose items to render, or Nothing.
 */
package com.work.app.ui.liveFlow.model

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

sealed class TopBarUiState {

    data object Loading : TopBarUiState() {
        override fun toString() = "Loading"
    }

    data class Success(
        val items: List<FlexibleComposeItem>
    ) : TopBarUiState()

    /**
     * Inside this class the name shadows Kotlin's Nothing type, so refer to it as
     * TopBarUiState.Nothing elsewhere.
     */
    data object Nothing : TopBarUiState() {
        override fun toString() = "Nothing"
    }

}
