/*
 * Converts the padding's top inset into whole pixels with the given density and passes that number
 * to the destination's tab-selection callback.
 */
package com.work.app.ui.matchFlow.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Density
import com.work.app.ui.matchFlow.MatchDestination

/**
 * Передаёт назначению отступ из [PaddingValues], переведённый в пиксели.
 */
internal suspend fun MatchDestination.selectTab(
    density: Density,
    paddingValues: PaddingValues,
) {
    // Only the top edge matters here, and roundToPx rounds it to the nearest whole pixel.
    val topPadding = with(density) { paddingValues.calculateTopPadding().roundToPx() }
    onTabSelected(topPadding)
}
