/*
 * Turns an id, an isMapping flag, a query, lastUrl, a strategy and a NetworkTraffic into one
 * ContentUiState; as a fun interface, a lambda can implement it.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData

import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.NetworkTraffic
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState

fun interface NVExploreHttpDataContentMapper {

    fun map(
        id: String,
        isMapping: Boolean,
        query: String,
        lastUrl: String,
        strategy: ExploreHttpDataStrategy,
        networkTraffic: NetworkTraffic,
    ): ContentUiState
}
