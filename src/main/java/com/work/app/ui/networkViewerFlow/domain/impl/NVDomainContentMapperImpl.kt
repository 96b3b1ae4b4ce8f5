/*
 * Builds the domain screen state from captured traffic. It keeps only the exchanges whose request
 * host equals the domain, newest first, and turns each one into a row through the injected item
 * mapper. Each row gets its selection mark and any error recorded under the exchange id. A fixed
 * leading item always comes first, and a domain with no matching requests gets one empty-state
 * item instead of rows. The toolbar flags depend on the selection state and on how many requests
 * matched.
 */
package com.work.app.ui.networkViewerFlow.domain.impl

import com.olimp.app.R
import com.work.app.model.NetworkTraffic
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.networkViewerFlow.HttpDataItemMapper
import com.work.app.ui.networkViewerFlow.domain.NVDomainContentMapper
import com.work.app.ui.networkViewerFlow.domain.model.ContentUiState
import com.work.app.ui.networkViewerFlow.domain.model.SelectionState
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.networkext.model.HttpData

class NVDomainContentMapperImpl(
    private val httpDataItemMapper: HttpDataItemMapper
) : NVDomainContentMapper {

    /**
     * Created once per mapper instance and reused by every call that finds no matching requests.
     */
    private val emptyListItem = EmptyListItem(
        R.string.empty_default_title,
        R.string.empty_default_message
    )

    /**
     * The host must match exactly: for domain a.com, requests to a.com are kept and requests to
     * api.a.com are not. Because the sort is stable, requests with equal timestamps keep their
     * original list order.
     */
    private fun filterByDomain(traffic: NetworkTraffic, domain: String): List<HttpData> =
        traffic.httpDataList
            .filter { httpData -> httpData.request.host == domain }
            .sortedByDescending { httpData -> httpData.request.timestamp }

    override fun createUiState(
        domain: String,
        networkTraffic: NetworkTraffic,
        selectionState: SelectionState
    ): ContentUiState {
        val items = ArrayList<FlexibleComposeItem>()

        // This item is added before the empty check, so the list always holds it plus either the
        // empty item or the rows.
        items.add(CrutchHorizontalItem)
        val requests = filterByDomain(networkTraffic, domain)
        if (requests.isEmpty()) {
            items.add(emptyListItem)
        } else {
            // Both values are assigned in each branch of the when below. They decide which rows
            // are marked and whether all rows show as selectable.
            val selectedIds: Set<String>
            val selectionMode: Boolean
            when (selectionState) {
                is SelectionState.Enabled -> {
                    selectedIds = selectionState.elements
                    selectionMode = true
                }

                is SelectionState.Disabled -> {
                    selectedIds = setOf()
                    selectionMode = false
                }
            }

            for (httpData in requests) {
                // Only this domain's rows are checked, so selected ids from other hosts mark
                // nothing here.
                val isSelected = selectedIds.contains(httpData.id)
                // The value is null when no error was recorded for this exchange id, and it is
                // passed on unchanged.
                val requestError = networkTraffic.throwableMap[httpData.id]
                items.add(
                    httpDataItemMapper.createItem(
                        "",
                        httpData,
                        isSelected,
                        requestError,
                        selectionMode
                    )
                )
            }
        }

        // This counts the same filtered rows as requests, so it is zero exactly when the empty
        // item was shown.
        val dataSize = filterByDomain(networkTraffic, domain).size
        val toolbarUiState = when (selectionState) {
            is SelectionState.Enabled -> {
                // An empty domain hides every toolbar action while keeping selection mode on.
                if (dataSize == 0) {
                    ContentUiState.Toolbar(
                        isClearVisible = false,
                        isShareVisible = false,
                        isUnderSelection = true,
                        isSelectAllVisible = false
                    )
                } else {
                    // Every selected id is counted, so select all is hidden only when this count
                    // equals the number of matched rows.
                    val selectedSize = selectionState.elements.size

                    // Example with 5 rows: 2 selected shows clear, share and select all, and 5
                    // selected hides select all. Share follows any selection, not all rows.
                    ContentUiState.Toolbar(
                        isClearVisible = selectedSize > 0,
                        isShareVisible = selectedSize > 0,
                        isUnderSelection = true,
                        isSelectAllVisible = selectedSize != dataSize
                    )
                }
            }

            is SelectionState.Disabled -> {
                if (dataSize == 0) {
                    ContentUiState.Toolbar(
                        isClearVisible = false,
                        isShareVisible = false,
                        isUnderSelection = false,
                        isSelectAllVisible = false
                    )
                } else {
                    // Outside selection mode clear and share show whenever the domain has rows.
                    ContentUiState.Toolbar(
                        isClearVisible = true,
                        isShareVisible = true,
                        isUnderSelection = false,
                        isSelectAllVisible = false
                    )
                }
            }
        }

        return ContentUiState(items, toolbarUiState)
    }
}
