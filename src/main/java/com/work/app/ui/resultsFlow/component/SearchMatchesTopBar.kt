/*
 * Draws the results screen toolbar as a row with a leading icon and an animated content area. Both
 * parts read one boolean collected from resultsContract.bridge.visibleFlow. When it is true, the
 * icon becomes a back button and the area shows search content. When it is false, the caller's
 * icon format and the non-search content are used.
 */
package com.work.app.ui.resultsFlow.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.model.ToolbarIconFormat
import com.work.app.model.iconResId
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.ui.resultsFlow.model.ContentUiState
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIcon
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.ToolbarHeight
import com.work.app.uiCoreCompose.theme.toolbarEndPadding

/**
 * Top bar for the results screen. It switches between search content and the normal content based
 * on the bridge's visibleFlow flag (search open).
 */
@Composable
fun SearchMatchesTopBar(
    modifier: Modifier = Modifier,
    uiState: UiState<ContentUiState>,
    contentIndex: Int,
    topBarListener: BaseTopBarListener,
    resultsContract: ResultsContract,
    toolbarIconFormat: ToolbarIconFormat,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes the
    // icon and the animated area together.
    val uiState2 = resultsContract.bridge.visibleFlow.collectAsStateWithLifecycle()
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        //搜尋中時改為返回按鈕
        val onBackClick: (() -> Unit)?
        val format: ToolbarIconFormat
        if (uiState2.value) {
            // Remembered per resultsContract so the lambda keeps its identity across
            // recompositions; a tap calls setLoading(false) rather than writing to visibleFlow.
            onBackClick = remember(resultsContract) { { resultsContract.setLoading(false) } }
            format = ToolbarIconFormat.BACK_BUTTON
        } else {
            // A null onClick is handed to ResolveToolbarIcon together with topBarListener, which
            // decides how the tap is handled.
            onBackClick = null
            format = toolbarIconFormat
        }

        ResolveToolbarIcon(
            topBarListener = topBarListener,
            toolbarIconFormat = format,
            onClick = onBackClick
        )

        // Takes the row width left after the icon, at the fixed ToolbarHeight, and animates
        // between the two branches each time the flag flips.
        AnimatedContent(
            modifier = Modifier
                .weight(1f)
                .height(ToolbarHeight),
            targetState = uiState2.value,
            contentAlignment = Alignment.Center,
            label = "toolbar base content"
        ) { targetState ->
            if (targetState)
                ToolbarSearchContent(resultsContract = resultsContract)
            else {
                //沒有按鈕圖示時加一個start padding
                val notBeHolding = format.iconResId == null
                // contentIndex is passed through unchanged as hashtagsCount.
                ToolbarNotSearchContent(
                    modifier = Modifier
                        .applyIf(notBeHolding) {
                            Modifier.padding(start = toolbarEndPadding)
                        },
                    uiState = uiState,
                    hashtagsCount = contentIndex,
                    resultsContract = resultsContract
                )
            }
        }
    }


}
