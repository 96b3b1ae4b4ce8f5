/*
 * Draws one clickable tag for each page in the data's page list, in list order, labelled with the
 * page's type. Each tag's click handler is a TabClickAction built from the page index, the
 * coroutine scope and the pager state. The handler is remembered, so it is reused across
 * recompositions.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataPage
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState

import kotlinx.coroutines.CoroutineScope

@ExperimentalFoundationApi
internal class DataComponentPages(
    private val data: ContentUiState.Data,
    private val shape: RoundedCornerShape,
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) {

    @Composable
    operator fun invoke() {
        // Tags follow the list order, so the tag at position n belongs to pager page n.
        data.pages.forEachIndexed { index: Int, page: NVExploreHttpDataPage ->
            val type = page.type
            // With these keys, the handler is rebuilt only when the scope, the pager state or the
            // index changes. While all three stay the same, the same instance is kept.
            val onClick = remember(scope, pagerState, index) {
                TabClickAction(index, scope, pagerState)
            }

            ClickableTagComponent(
                null,
                text = type,
                shape = shape,
                onClick = onClick
            )

        }
    }

}
