/*
 * Wraps a screen body in a scaffold with pull-to-refresh: SwipeToRefreshScaffold lays out
 * BaseScaffold, puts a PullToRefreshBox inside the padding that BaseScaffold passes down, and
 * draws PullToRefreshIndicator in that box's indicator slot. The caller owns the refreshing flag.
 * The gesture only calls onRefresh, so the spinner keeps showing until the caller sets refreshing
 * back to false.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.work.app.uiCoreCompose.theme.colors.indicatorColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.windowInsets

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.PullToRefreshIndicator(
    refreshing: Boolean,
    pullToRefreshState: PullToRefreshState,
    index: Int?,
) {
    // Pins the indicator to the top center of the enclosing box, which is why this must be called
    // from a BoxScope such as the PullToRefreshBox indicator slot.
    PullToRefreshDefaults.Indicator(
        state = pullToRefreshState,
        isRefreshing = refreshing,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = AppTheme.appColorScheme.container,
        color = indicatorColor
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SwipeToRefreshScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    onRefresh: () -> Unit,
    refreshing: Boolean,
    insets: WindowInsets = windowInsets,
    containerColor: Color = AppTheme.appColorScheme.background,
    content: @Composable () -> Unit,
) {
    BaseScaffold(
        modifier = modifier,
        topBar = topBar,
        windowInsets = insets,
        containerColor = containerColor
    ) { padding ->
        val pullToRefreshState = rememberPullToRefreshState()
        // One remembered state feeds both the box and the indicator, so the indicator follows the
        // pull distance. The padding from BaseScaffold keeps the box clear of the scaffold's
        // insets.
        PullToRefreshBox(
            isRefreshing = refreshing,
            onRefresh = onRefresh,
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            state = pullToRefreshState,
            indicator = {
                PullToRefreshIndicator(
                    refreshing, pullToRefreshState, null
                )
            },
            content = { content() }
        )
    }
}
