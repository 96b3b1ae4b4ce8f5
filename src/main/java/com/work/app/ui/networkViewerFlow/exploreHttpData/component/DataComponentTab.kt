/*
 * Draws the selected-tab indicator as a disabled DefaultCard with the given shape, placed by the
 * tab indicator scope at the pager's current page. The card is as wide as the tab, 48 dp tall and
 * padded by 2 dp. Its content lambda is empty, so the card's shape alone forms the indicator.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TabIndicatorScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.composables.DefaultCard

@OptIn(ExperimentalFoundationApi::class)
internal class DataComponentTab(
    private val pagerState: PagerState,
    private val shape: RoundedCornerShape
) {

    @Composable
    operator fun invoke(scope: TabIndicatorScope) {

        // tabIndicatorOffset can only be called inside TabIndicatorScope, which is why with(scope)
        // is used. matchContentSize = false sizes the indicator to the whole tab rather than to
        // the tab's content.
        val modifier = with(scope) {
            Modifier
                .tabIndicatorOffset(pagerState.currentPage, matchContentSize = false)
                .fillMaxWidth()
        }

        DefaultCard(
            modifier = modifier
                .height(48.dp)
                .padding(2.dp),
            enabled = false,
            shape = shape,
        ) {}
    }


}
