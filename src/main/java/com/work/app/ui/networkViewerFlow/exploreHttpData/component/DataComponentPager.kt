/*
 * Renders one pager page: it looks up the page at the given index in the data's page list and
 * shows the composable that matches its subtype. Only the raw page reads the contract, taking the
 * current value of searchVisible when it composes.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataPage
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState

@OptIn(ExperimentalFoundationApi::class)
internal class DataComponentPager(
    private val data: ContentUiState.Data,
    private val contract: NVExploreHttpDataContract
) {

    @Composable
    operator fun invoke(scope: PagerScope, index: Int) {
        // getOrNull gives null for an index out of range, such as 3 when there are three pages,
        // instead of throwing an index exception.
        when (val page = data.pages.getOrNull(index)) {
            is NVExploreHttpDataPage.PageHtml -> HtmlPageComponent(
                null,
                data = page
            )

            is NVExploreHttpDataPage.PageJson -> JsonPageComponent(
                null,
                page
            )

            is NVExploreHttpDataPage.PageRaw -> RawPageComponent(
                page = page,
                searchVisible = contract.searchVisible.value
            )

            // An index with no page fails with an IllegalStateException that names the index, so
            // the pager's page count has to equal data.pages.size.
            null -> error("no page number $index")
        }
    }

}
