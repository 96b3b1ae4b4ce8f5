/*
 * Shows a horizontal row of filter chip items that fades in and expands from the top when the list
 * has entries, and collapses back toward the top when the list is empty. FiltersContainer decides
 * visibility from the list. AnimatedFiltersContainer wraps a FlexibleLazyRow in AnimatedVisibility
 * and passes the items and callback through unchanged. Both transitions are built once at file
 * level and shared by every call.
 */
package com.work.app.uiCoreCompose.components.filterChip.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.theme.filterChipPadding
import com.work.app.uiCoreCompose.theme.filterChipPaddingBottom

/**
 * Fade plus a vertical expansion anchored to the top edge, so the row grows downward into view.
 */
private val enterTransition: EnterTransition = fadeIn() + expandVertically(
    expandFrom = Alignment.Top
)

/**
 * Mirrors the enter transition: the height collapses toward the top edge while the row fades out.
 */
private val exitTransition: ExitTransition = fadeOut() + shrinkVertically(
    shrinkTowards = Alignment.Top
)

@Composable
fun FiltersContainer(
    modifier: Modifier = Modifier,
    items: List<FlexibleComposeItem>,
    callback: FlexibleCallback?,
) {
    // Visibility depends only on whether the list is empty. Going from three chips to zero plays
    // the exit transition, and any non-empty list shows the row.
    val isFiltersVisible = items.isNotEmpty()

    AnimatedFiltersContainer(
        modifier = modifier,
        items = items,
        isFiltersVisible = isFiltersVisible,
        callback = callback,
    )
}

@Composable
fun AnimatedFiltersContainer(
    modifier: Modifier,
    items: List<FlexibleComposeItem>,
    isFiltersVisible: Boolean,
    callback: FlexibleCallback?,
) {
    AnimatedVisibility(
        visible = isFiltersVisible,
        modifier = modifier
            .fillMaxWidth(1F)
            .wrapContentHeight(),
        enter = enterTransition,
        exit = exitTransition,
    ) {
        // The test tag identifies this row in UI tests. Start, top and end share
        // filterChipPadding, while the bottom uses its own value.
        FlexibleLazyRow(
            modifier = Modifier
                .testTag("container:header_filters")
                .fillMaxWidth(1F)
                .wrapContentHeight(),
            items = items,
            callback = callback,
            contentPadding = PaddingValues(
                start = filterChipPadding,
                top = filterChipPadding,
                end = filterChipPadding,
                bottom = filterChipPaddingBottom,
            ),
        )
    }
}
