/*
 * Provides the clear buttons and the filter row used by the history filters layout. The two clear
 * composables share the same fade-in and fade-out chip transitions and differ only in content.
 * ClearChip draws a primary-style chip through renderClearChip. ClearTextChip draws an unselected
 * filter chip labelled with the clear string. FiltersRow passes the items and the HistoryContract
 * callback to FlexibleLazyRow.
 */
package com.work.app.ui.historyFlow.component.filtersLayout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.ui.historyFlow.HistoryContract
import com.work.app.uiCoreCompose.components.betting.model.BettingUIConstants
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.filterChip.component.renderClearChip
import com.work.app.uiCoreCompose.components.filterChip.component.FilterChipContent
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.theme.POINT_5_5
import java.util.ArrayList

@Composable
fun ClearChip(onClick: () -> Unit, visible: Boolean) {
    // The Box stays in the tree even while AnimatedVisibility emits nothing, so the chip always
    // gives its parent Layout exactly one measurable. The measure policy reads the chips by index,
    // so that index must not shift.
    Box {
        AnimatedVisibility(
            visible = visible,
            enter = BettingUIConstants.chipsEnterTransition,
            exit = BettingUIConstants.chipsExitTransition
        ) {
            // The end padding is part of the measured chip width that the measure policy subtracts
            // from the row's space.
            renderClearChip(
                modifier = Modifier.padding(
                    end = POINT_5_5
                ),
                style = FilterChipStyle.Primary,
                onClick = onClick
            )
        }
    }
}

@Composable
fun FiltersRow(
    modifier: Modifier,
    contentPadding: PaddingValues,
    filters: ArrayList<FlexibleComposeItem>,
    callback: HistoryContract
) {
    // wrapContentWidth lets the row report only its content width. The measure policy relies on
    // that width to find the space left for a clear button.
    FlexibleLazyRow(
        modifier = modifier.wrapContentWidth(),
        items = filters,
        callback = callback,
        contentPadding = contentPadding
    )
}

@Composable
fun ClearTextChip(onClick: () -> Unit, visible: Boolean) {
    // This Box has the same role as in ClearChip: it keeps one measurable at the same index when
    // the chip is hidden.
    Box {
        AnimatedVisibility(
            visible = visible,
            enter = BettingUIConstants.chipsEnterTransition,
            exit = BettingUIConstants.chipsExitTransition
        ) {
            FilterChipContent(
                modifier = Modifier.padding(end = POINT_5_5),
                label = stringResource(R.string.clear),
                onClick = onClick,
                selected = false
            )
        }
    }
}
