/*
 * Renders the view model's timeline items in a FlexibleLazyColumn, collecting its StateFlow with
 * lifecycle awareness and passing the view model as the callback.
 */
package com.work.app.ui.matchFlow.ui.timeline_top_bar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn

@Composable
fun TimelineContent(
    viewModel: TimelineTopBarViewModel,
    modifier: Modifier
) {
    FlexibleLazyColumn(
        modifier = modifier,
        items = viewModel.items.collectAsStateWithLifecycle().value,
        callback = viewModel
    )
}
