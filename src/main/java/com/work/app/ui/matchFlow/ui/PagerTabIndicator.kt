/*
 * Supplies the pager's selected-tab underline as a callable object that a tab row invokes with its
 * measured tab positions. The pager state and theme are fixed at construction.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.model.SportColor
import com.work.app.ui.matchFlow.composables.TabPosition
import com.work.app.ui.matchFlow.composables.tabIndicatorOffset
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Draws the underline indicator for the currently selected page,
 * colored based on the sport theme when available.
 */
internal class PagerTabIndicator(
    private val pagerState: PagerState,
    private val theme: SportColor.Theme?,
) {

    @Composable
    operator fun invoke(
        tabPositions: List<TabPosition>,
    ) {
        // When there is no theme, or its tabUnderlineColor is null, the brand color from AppTheme
        // is used instead.
        val underlineColor = theme?.tabUnderlineColor
        // tabPositions needs an entry for every page index, because currentPage past its end
        // throws IndexOutOfBoundsException. Reading currentPage here recomposes the indicator
        // whenever the page changes.
        Box(
            modifier = Modifier
                .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                .fillMaxWidth()
                .height(2.dp)
                .background(
                    color = underlineColor ?: AppTheme.appColorScheme.brand,
                    shape = RoundedCornerShape(2.dp)
                )
        )
    }
}
