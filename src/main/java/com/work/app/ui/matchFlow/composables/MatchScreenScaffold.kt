/*
 * Lays out a match screen as a Material3 Scaffold with a collapsing toolbar. A ToolbarScrollState
 * holds the toolbar offset, and a nested scroll connection feeds vertical deltas into it through
 * dispatchScroll. Upward deltas reach the toolbar before the scrolling child sees them. Downward
 * deltas reach it only after the child has used what it can. The content column's top padding is
 * the scaffold's top padding plus that offset, so the content moves with the toolbar.
 */
package com.work.app.ui.matchFlow.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.windowInsets

@Composable
fun MatchScreenScaffold(
    modifier: Modifier,
    color: Color,
    scrollState: ToolbarScrollState,
    topBar: @Composable ColumnScope.() -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {

    // Hands vertical scroll deltas to the toolbar state until it reaches its bounds.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Negative deltas (upward) are offered to the toolbar first, unless its offset already
             * equals -maxOffset; the Offset that dispatchScroll returns is reported to the child
             * as consumed.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                return when {
                    delta >= 0f -> Offset.Zero
                    scrollState.offsetAnimatable.value == -scrollState.maxOffset.floatValue -> Offset.Zero
                    else -> scrollState.dispatchScroll(delta)
                }
            }

            /**
             * Positive deltas left over after the child scrolled, for example once a list is back
             * at its top, go to the toolbar until its offset returns to 0.
             */
            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                val delta = available.y
                return when {
                    delta <= 0f -> Offset.Zero
                    scrollState.offsetAnimatable.value == 0f -> Offset.Zero
                    else -> scrollState.dispatchScroll(delta)
                }
            }
        }

    }

    Scaffold(
        modifier = Modifier.nestedScroll(nestedScrollConnection),
        contentWindowInsets = windowInsets,
        containerColor = color,
        topBar = {
            androidx.compose.foundation.layout.Column(
                verticalArrangement = Arrangement.spacedBy(-0.5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                topBar()
            }
        }
    ) { contentPadding ->
        val density = LocalDensity.current
        // Keyed on contentPadding so new padding rebuilds the derived value; reading
        // offsetAnimatable.value inside derivedStateOf updates it as the toolbar moves. Example:
        // 56dp top padding and a -40px offset at density 2 give 56dp - 20dp = 36dp.
        val offset by remember(contentPadding) {
            derivedStateOf {
                with(density) {
                    contentPadding.calculateTopPadding() + scrollState.offsetAnimatable.value.toDp()
                }
            }
        }
        Column(
            modifier = modifier.padding(
                top = offset,
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content
        )
    }
}
