/*
 * Renders a non-interactive timeline entry for the start of a match: a short vertical line at the
 * top, then a centered whistle icon and a fixed title. The layout is the upside-down counterpart
 * of the ended item, with the divider above the row instead of below it. The wrapped TimelineItem
 * supplies itemId and is the only basis of equals and hashCode, but its contents do not change
 * what is drawn.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.TimelineItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Holds one TimelineItem as its only state.
 */
class TimelineMatchStartedItem(val item: TimelineItem)
    :
    FlexibleComposeItem {

    /**
     * Taken straight from item.id, so two wrappers around the same timeline entry report the same
     * id.
     */
    override val itemId: String = item.id

    /**
     * Depends only on the class, so all instances share one value regardless of item.
     */
    override fun getIndex(): Int = TimelineMatchStartedItem::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // Placed first in the column, so the 1dp by 8dp line sits above the title, reversing
            // the order used for the match end.
            VerticalDivider(modifier = Modifier.size(width = 1.dp, height = 8.dp),
                color = Color.White.copy(alpha = 0.15f),
            )

            // The 8dp top padding faces the divider above, and the 16dp bottom padding separates
            // the title from what follows.
            Row(
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // Uses the same icon, size and 70% white tint as the ended item. Because
                // contentDescription is null, accessibility services get no label for the icon.
                Icon(
                    painter = painterResource(R.drawable.ic_whistle),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    tint = Color.White.copy(alpha = 0.7f)
                )

                // Fixed text with no score suffix. It uses the scheme's titleText, not the plain white of
                // the ended item.
                Text(text = stringResource(R.string.timeline_type_match_started),
                    color = AppTheme.appColorScheme.titleText,
                    style = title20Medium,
                    textAlign = TextAlign.Center)
            }

        }
    }

    /**
     * Beyond the identity fast path, only the class and the wrapped item are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineMatchStartedItem) return false

        if (item != other.item) return false

        return true
    }

    /**
     * Consistent with equals because both read item alone.
     */
    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "TimelineMatchStartedItem(item=$item)"
    }
}
