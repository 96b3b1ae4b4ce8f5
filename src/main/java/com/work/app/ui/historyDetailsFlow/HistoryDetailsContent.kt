/*
 * Renders a bet details panel: a header with the bet title, the formatted bet date and a close
 * button, then a divider, then a lazy list of the state's events. HistoryDetailsPanel takes a
 * HistoryDetailsState and two lambdas. onDismiss goes straight to the header's close button, while
 * seeMatch is wrapped in a HistoryDetailsCallback passed to FlexibleLazyColumn along with
 * state.events. The panel holds no state of its own.
 */
package com.work.app.ui.historyDetailsFlow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.model.stringNumber
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate
import com.work.api.model.Match

/**
 * Reads only historyItem from the state, and onClick fires from the close button.
 */
@Composable
private fun HistoryDetailsHeader(
    state: HistoryDetailsState,
    onClick: () -> Unit
) {
    val historyItem = state.historyItem

    // Each child sets its own align, which overrides the Box's TopStart, so the title column stays
    // centered across the full width and the close button stays pinned to the right edge. The
    // height grows with the text but never drops below 48dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 48.dp)
            .background(
                color = AppTheme.appColorScheme.background,
                shape = RectangleShape
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.align(
                alignment = Alignment.Center
            ),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = buildString {
                    append(stringResource(R.string.bet))
                    // A null stringNumber leaves only the bet label, while a number such as "123"
                    // gives the label followed by " 123".
                    historyItem.stringNumber?.let { append(" $it") }
                },
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Medium
            )

            // The pattern gives day.month.year, then hours:minutes on a 24-hour clock, with each
            // field padded to two digits.
            Text(
                text = historyItem.betDate.formatDate(
                    createDateFormat("dd.MM.yyyy HH:mm")
                ),
                color = AppTheme.appColorScheme.textSecondary,
                style = body16Regular
            )
        }

        // A 24dp button with 3dp of icon padding leaves an 18dp close glyph.
        IconButton(
            onClick = onClick,
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = AppTheme.appColorScheme.iconButtonBackground,
                contentColor = AppTheme.appColorScheme.onPrimary
            ),
            modifier = Modifier
                .align(
                    alignment = Alignment.CenterEnd
                )
                .size(24.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.padding(3.dp)
            )
        }
    }
}

/**
 * Header, divider and list stack vertically inside the caller's modifier, and the header's close
 * button calls onDismiss.
 */
@Composable
internal fun HistoryDetailsPanel(
    modifier: Modifier,
    state: HistoryDetailsState,
    seeMatch: (Match) -> Unit,
    onDismiss: () -> Unit
) {
    Column(modifier = modifier) {
        HistoryDetailsHeader(state, onDismiss)

        AppDivider()

        // Forwards match clicks from the list to the caller
        val callback = remember(seeMatch) {
            // Keyed on seeMatch, the same callback object survives recompositions and is rebuilt
            // only when a different lambda is passed.
            object : HistoryDetailsCallback {
                override fun onSeeMatch(match: Match) {
                    seeMatch(match)
                }
            }
        }

        // The bottom padding is 24dp, 8dp more than the other sides, which leaves extra space
        // after the last event.
        FlexibleLazyColumn(
            modifier = Modifier.fillMaxWidth(),
            items = state.events,
            callback = callback,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 24.dp
            )
        )
    }
}
