/*
 * Builds the domains screen state from recorded HTTP traffic in one of two modes, chosen by the
 * query. With an empty query, requests are grouped by host into one domain row each; with any
 * other query, matching requests are listed one by one through the HTTP item mapper. Both modes
 * start the list with the same horizontal item and fall back to an empty or not-found item. The
 * row count of the chosen mode then decides which toolbar actions, the search field and select-all
 * are shown.
 */
package com.work.app.ui.networkViewerFlow.domains.impl

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.olimp.app.R
import com.work.app.model.NetworkTraffic
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.networkViewerFlow.HttpDataItemMapper
import com.work.app.ui.networkViewerFlow.domains.NVDomainsContentMapper
import com.work.app.ui.networkViewerFlow.domains.item.DomainItem
import com.work.app.ui.networkViewerFlow.domains.model.ContentUiState
import com.work.app.ui.networkViewerFlow.domains.model.SelectionState
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.networkext.model.HttpData

internal class NVDomainsContentMapperImpl(
    private val httpDataItemMapper: HttpDataItemMapper
) : NVDomainsContentMapper {
    /**
     * Shown in the no-query mode when there is no traffic at all.
     */
    private val emptyItem = EmptyListItem(
        titleResId = R.string.empty_default_title,
        messageResId = R.string.empty_default_message
    )
    /**
     * Shown when a non-empty query matches no request URL.
     */
    private val notFoundItem = EmptyListItem(
        titleResId = R.string.error_not_found_title,
        messageResId = R.string.error_not_found_message
    )

    private fun filterByQuery(
        networkTraffic: NetworkTraffic,
        query: String
    ): List<HttpData> {
        return networkTraffic.httpDataList
            .filter {
                it.request.url.contains(query, ignoreCase = true)
            }
            .sortedByDescending {
                it.request.timestamp
            }
    }

    /**
     * Groups requests by host and sorts the groups by host name in string order; for example,
     * hosts b, a, b give [(a, 1 request), (b, 2 requests)].
     */
    private fun groupByDomain(
        networkTraffic: NetworkTraffic
    ): List<Pair<String, List<HttpData>>> {
        return networkTraffic.httpDataList
            .groupBy {
                it.request.host
            }
            .toList()
            .sortedBy {
                it.first
            }
    }

    override fun buildUiState(
        query: String,
        networkTraffic: NetworkTraffic,
        selectionState: SelectionState
    ): ContentUiState {
        val size: Int
        val isUnderSearch: Boolean
        val items = arrayListOf<FlexibleComposeItem>()
        // Only a truly empty string selects domain mode, so a query made of spaces still searches
        // URLs for spaces.
        if (query.isEmpty()) {
            isUnderSearch = false
            items += CrutchHorizontalItem
            val domains = groupByDomain(networkTraffic)
            if (domains.isEmpty()) {
                items += emptyItem
            } else {
                // In domain mode the selection holds host names, so each row is marked selected by
                // its host.
                val selectedElements = selectionState.let {
                    if (it is SelectionState.Enabled) {
                        it.elements
                    } else {
                        emptySet()
                    }
                }
                val isUnderSelection = selectionState is SelectionState.Enabled
                domains.forEach { (domain, requests) ->
                    items += DomainItem(
                        domain = domain,
                        count = requests.size,
                        isSelected = domain in selectedElements,
                        isUnderSelection = isUnderSelection
                    )
                }
            }
            // Row count for the toolbar rules below, which here is the number of distinct hosts.
            size = groupByDomain(networkTraffic).size
        } else {
            isUnderSearch = true
            items += CrutchHorizontalItem
            val requests = filterByQuery(networkTraffic, query)
            if (requests.isEmpty()) {
                items += notFoundItem
            } else {
                // In search mode the selection is matched against request ids instead of hosts.
                val selectedElements = selectionState.let {
                    if (it is SelectionState.Enabled) {
                        it.elements
                    } else {
                        emptySet()
                    }
                }
                val isUnderSelection = selectionState is SelectionState.Enabled
                requests.forEach {
                    // Each row carries the query as its name, plus any throwable recorded for that
                    // request id, or null if there is none.
                    items += httpDataItemMapper.createItem(
                        requestName = query,
                        httpData = it,
                        selected = it.id in selectedElements,
                        throwable = networkTraffic.throwableMap[it.id],
                        selectionMode = isUnderSelection
                    )
                }
            }
            // Row count here is the number of matching requests.
            size = filterByQuery(networkTraffic, query).size
        }
        return if (selectionState is SelectionState.Enabled) {
            // With no rows, every toolbar action and the search field are hidden, although
            // hasQuery still reports an active search.
            if (size == 0) {
                ContentUiState(
                    items = items,
                    toolbar = ContentUiState.Toolbar(
                        isClearVisible = false,
                        isShareVisible = false,
                        isUnderSelection = true,
                        isSelectAllVisible = false
                    ),
                    hasQuery = isUnderSearch,
                    isSearchVisible = false
                )
            } else {
                // Clear and share need at least one selected element. Select-all is hidden only
                // when the selection size equals the row count; for example, 3 of 5 selected shows
                // it and 5 of 5 hides it.
                val selectionSize = selectionState.elements.size
                val isSelectAllVisible = selectionSize != size
                ContentUiState(
                    items = items,
                    toolbar = ContentUiState.Toolbar(
                        isClearVisible = selectionSize > 0,
                        isShareVisible = selectionSize > 0,
                        isUnderSelection = true,
                        isSelectAllVisible = isSelectAllVisible
                    ),
                    hasQuery = isUnderSearch,
                    isSearchVisible = true
                )
            }
        } else {
            if (size == 0) {
                ContentUiState(
                    items = items,
                    toolbar = ContentUiState.Toolbar(
                        isClearVisible = false,
                        isShareVisible = false,
                        isUnderSelection = false,
                        isSelectAllVisible = false
                    ),
                    hasQuery = isUnderSearch,
                    isSearchVisible = false
                )
            } else {
                // Outside selection, a non-empty list always offers clear and share but never
                // select-all.
                ContentUiState(
                    items = items,
                    toolbar = ContentUiState.Toolbar(
                        isClearVisible = true,
                        isShareVisible = true,
                        isUnderSelection = false,
                        isSelectAllVisible = false
                    ),
                    hasQuery = isUnderSearch,
                    isSearchVisible = true
                )
            }
        }
    }
}
