/*
 * Models the explore screen's states. Idle, NoData and Data all implement the abstract title and
 * currentUrl, and Data adds the pages. The nested SearchState is not itself a screen state.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.model

import androidx.compose.runtime.Immutable

/**
 * Every state carries title and currentUrl, so the header can be drawn without first checking
 * which state is active.
 */
sealed class ContentUiState {
    abstract val title: String
    abstract val currentUrl: String

    data class Idle(
        override val title: String,
        override val currentUrl: String
    ): com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState()

    data class NoData(
        override val title: String,
        override val currentUrl: String
    ): com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState()

    @Immutable
    data class Data(
        val pages: List<com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataPage>,
        override val title: String,
        override val currentUrl: String
    ): com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState()

    sealed class SearchState {
        data object NoSearch: com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState.SearchState()
        /**
         * Two searches with the same count compare equal as data classes, so an unchanged count
         * produces no new state for observers.
         */
        data class Search(val matchesCount: Int): com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState.SearchState()
    }
}
