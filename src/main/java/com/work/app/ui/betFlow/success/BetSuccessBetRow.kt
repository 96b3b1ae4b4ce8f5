/*
 * Renders one ordinary bet on the bet-success screen: a row with a small sport icon and the match
 * name, followed by the event name in secondary text. The bet is cast to its Ordinar form before
 * anything is drawn, and the icon comes from the sport model looked up by the bet's sportId.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.app.model.rememberSportUIModel
import com.work.app.ui.betFlow.success.model.ContentUiState
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.contentSpacing
import com.work.app.uiCoreCompose.theme.contentVerticalPadding
import com.work.app.uiCoreCompose.theme.secondaryTextStyle
import com.work.app.uiCoreCompose.theme.titleTextStyle
import com.work.app.uiCoreCompose.theme.theme.AppTheme

class BetSuccessBetRow(
    val bet: ContentUiState.Bet
) {
    /**
     * Emits two siblings, the row and the event-name text, so how they stack depends on the
     * caller's parent layout.
     */
    @Composable
    operator fun invoke() {
        // The cast throws ClassCastException for any other Bet subtype, so callers must pass an
        // Ordinar bet.
        val data = bet as ContentUiState.Bet.Ordinar
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(contentSpacing),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = contentHorizontalPadding)
        ) {
            // Looked up from the bet's sportId; only its iconResId is used here.
            val sport =
                rememberSportUIModel(data.sportId)
            Icon(
                painterResource(sport.iconResId),
                contentDescription = null,
                tint = AppTheme.appColorScheme.textPrimary,
                modifier = Modifier
                    .size(12.dp)
            )
            // weight(1f, true) gives the name all width left after the 12 dp icon and the spacing,
            // so a long name takes more lines instead of pushing the icon out.
            Text(
                text = data.matchName,
                color = AppTheme.appColorScheme.textPrimary,
                style = titleTextStyle,
                modifier = Modifier.weight(1f, true)
            )
        }
        // Shown below the row, not inside it
        Text(
            text = data.eventName.unwrapCompose(),
            color = AppTheme.appColorScheme.textSecondary,
            style = secondaryTextStyle,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = contentHorizontalPadding, vertical = contentVerticalPadding)
        )
    }
}
