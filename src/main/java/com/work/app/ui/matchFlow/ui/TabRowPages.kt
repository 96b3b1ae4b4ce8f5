/*
 * Builds a scrollable tab row whose selection and indicator follow the pager, with one text tab
 * per match item labelled by its tab's description. The selected tab is bold and uses the theme's
 * selected color, while the other tabs are medium weight in the secondary text color, and color
 * changes animate over 150 ms. Tapping a tab scrolls the pager to that index before it reports the
 * index to onTabClick. A tab index equals a page index, so items must be the same list the pager
 * shows.
 */
package com.work.app.ui.matchFlow.ui

import kotlinx.coroutines.launch

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import com.work.app.model.SportColor
import com.work.app.model.description
import com.work.app.ui.matchFlow.composables.scrollableTabRow
import com.work.app.ui.matchFlow.other.MatchPageItem
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.body16Bold
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun AnimatedVisibilityScope.TabRowPages(
    pagerState: PagerState,
    theme: SportColor.Theme?,
    items: List<MatchPageItem>,
    onTabClick: (Int) -> Unit
) {
    // The selection follows pagerState.currentPage, so swiping the pager also moves the
    // highlighted tab without any click.
    scrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("tabrow:pages"),
        containerColor = Color.Transparent,
        // Raw zero color value
        contentColor = Color(0UL),
        edgePadding = 16.dp,
        indicator = {
            PagerTabIndicator(
                pagerState = pagerState,
                theme = theme
            )(it)
        },
        divider = {},
        tabs = {
            val pagerScope = rememberCoroutineScope()

            items.forEachIndexed { index, matchPage ->
                val isSelected = pagerState.currentPage == index

                // With a null theme the selected tab falls back to textPrimary. For example, with
                // items of size 3 and currentPage 1, tab 1 gets that color and tabs 0 and 2 get
                // textSecondary.
                val targetColor = if (isSelected) {
                    theme?.tabSelectedTextColor ?: AppTheme.appColorScheme.textPrimary
                } else {
                    AppTheme.appColorScheme.textSecondary
                }

                // This animation state is tied to the tab's position in forEachIndexed. When items
                // is reordered, each running animation stays with its index and not with its
                // match.
                val animatedColor by animateColorAsState(
                    targetValue = targetColor,
                    animationSpec = tween(durationMillis = 150),
                )

                // invokeOnCompletion runs when the scroll coroutine ends in any way, including
                // cancellation, so onTabClick(index) fires even if a swipe interrupts the animated
                // scroll.
                Text(
                    text = matchPage.matchTab.description,
                    style = if (isSelected) body16Bold else body16Medium,
                    color = animatedColor,
                    modifier = Modifier
                        .smartClickable(
                            onClick = remember(pagerScope, pagerState, index, onTabClick) {
                                { pagerScope.launch { pagerState.animateScrollToPage(index) }.invokeOnCompletion { onTabClick(index) } }
                            }
                        )
                        .defaultMinSize(minHeight = 16.dp)
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 8.dp)
                )
            }
        }
    )
}
