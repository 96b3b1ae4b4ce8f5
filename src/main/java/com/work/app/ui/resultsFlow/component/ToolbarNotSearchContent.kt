/*
 * Draws the results toolbar outside search mode: a title that takes the remaining width, then a
 * filter icon and a search icon that animate in and out. Their visibility comes from uiState and
 * hashtagsCount, and the filter icon's look follows the latest sportIdFlow value from the bridge.
 * Taps go to resultsContract: refresh() for the filter, setLoading(true) for search.
 */
package com.work.app.ui.resultsFlow.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.uiCoreCompose.theme.toolbarEndPadding
import com.work.app.uiCoreCompose.theme.ToolbarHeight
import com.work.app.uiCoreCompose.theme.display20Bold2

@Composable
fun ToolbarNotSearchContent(
    modifier: Modifier,
    uiState: UiState<*>,
    hashtagsCount: Int,
    resultsContract: ResultsContract
) {
    // Collected with lifecycle awareness, so updates are not read while the lifecycle is below
    // STARTED; only whether the value is null matters here.
    val collectedFilters = resultsContract.bridge.sportIdFlow.collectAsStateWithLifecycle()
    val isFilterVisible = uiState is UiState.Success<*>
    // Search needs both a Success state and at least one hashtag. Success with hashtagsCount 0
    // hides it, Success with 3 shows it, and any non-Success state hides it whatever the count.
    val isSearchButtonVisible = isFilterVisible && hashtagsCount > 0

    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(ToolbarHeight),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered so the pressed state that drives the ripple survives recomposition.
        val interactionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(R.string.results),
            modifier = Modifier
                .testTag("text:header_title")
                .padding(end = toolbarEndPadding)
                .weight(1f)
                .smartClickableWithIndication(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = remember { {} }
                ),
            color = Color.White,
            style = display20Bold2
        )

        // Animates the icon in or out when isFilterVisible flips. The click lambda is remembered
        // per resultsContract, so recomposition reuses the same instance.
        AnimatedVisibility(visible = isFilterVisible) {
            ToolbarIcon(
                iconRes = if (collectedFilters.value == null) {
                    R.drawable.ic_results_filter_not_active
                } else {
                    R.drawable.ic_results_filter_active
                },
                onClick = remember(resultsContract) { { resultsContract.refresh() } },
                size = 48.dp
            )
        }

        AnimatedVisibility(visible = isSearchButtonVisible) {
            ToolbarIcon(
                iconRes = R.drawable.ic_search,
                onClick = remember(resultsContract) { { resultsContract.setLoading(true) } },
                size = 48.dp
            )
        }
    }
}
