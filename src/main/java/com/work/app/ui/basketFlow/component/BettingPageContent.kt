/*
 * Builds the page lambda for a three-page pager. Each page is a full-size FlexibleLazyColumn over
 * its own item list, list state and key-to-index map, and all three share the contract as callback
 * and use the same horizontal and vertical content padding. The page index picks which trio is
 * used. Any index outside 0..2 throws IllegalStateException through error, so a pager using this
 * must have at most three pages.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.uiCoreCompose.theme.itemSpacing

/**
 * The opt-in accepts the experimental foundation API behind the PagerScope receiver of the
 * returned lambda.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun BettingPageContent(
    page0Items: List<FlexibleComposeItem>,
    page0ListState: LazyListState,
    contract: BasketDialogContract,
    page0IndexMap: Map<String, Int>,
    page1Items: List<FlexibleComposeItem>,
    page1ListState: LazyListState,
    page1IndexMap: Map<String, Int>,
    page2Items: List<FlexibleComposeItem>,
    page2ListState: LazyListState,
    page2IndexMap: Map<String, Int>,
): @Composable PagerScope.(page: Int) -> Unit = { page ->
    when (page) {
        // Page 0 is the only page given verticalArrangement spacedBy(itemSpacing), so its items
        // have a gap between them.
        0 -> FlexibleLazyColumn(
            modifier = Modifier.fillMaxSize(),
            items = page0Items,
            listState = page0ListState,
            callback = contract,
            contentPadding = PaddingValues(
                start = contentHorizontalPadding,
                top = contentVerticalPadding,
                end = contentHorizontalPadding,
                bottom = contentVerticalPadding
            ),
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
            indexMap = page0IndexMap
        )

        // Same setup as page 0 but with no arrangement argument, so item spacing falls back to
        // whatever FlexibleLazyColumn uses by default.
        1 -> FlexibleLazyColumn(
            modifier = Modifier.fillMaxSize(),
            items = page1Items,
            listState = page1ListState,
            callback = contract,
            contentPadding = PaddingValues(
                start = contentHorizontalPadding,
                top = contentVerticalPadding,
                end = contentHorizontalPadding,
                bottom = contentVerticalPadding
            ),
            indexMap = page1IndexMap
        )

        // Mirrors page 1; 2 is the highest page index this lambda accepts before reaching error.
        2 -> FlexibleLazyColumn(
            modifier = Modifier.fillMaxSize(),
            items = page2Items,
            listState = page2ListState,
            callback = contract,
            contentPadding = PaddingValues(
                start = contentHorizontalPadding,
                top = contentVerticalPadding,
                end = contentHorizontalPadding,
                bottom = contentVerticalPadding
            ),
            indexMap = page2IndexMap
        )

        else -> error("Can't create compose UI for page number = $page")
    }

}
