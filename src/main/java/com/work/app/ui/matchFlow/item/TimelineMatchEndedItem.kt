/*
 * Renders a non-interactive timeline entry for the end of a match: a centered whistle icon and
 * title inside a full-width column, with a short vertical line below them. The title comes from a
 * string resource and gets the score in brackets when one is present. The wrapped TimelineItem is
 * the only state, and itemId, equals and hashCode all read from it.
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

/**
 * Wraps one TimelineItem, which drives both the rendered title and equality.
 */
class TimelineMatchEndedItem(val item: TimelineItem)
    :
    FlexibleComposeItem {

    override val itemId: String = item.id

    /**
     * Built from the class object rather than from item, so every instance of this class returns
     * the same value whatever item it wraps.
     */
    override fun getIndex(): Int = TimelineMatchEndedItem::class.java.hashCode()

    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The caller's modifier is applied only to this outer column, and the inner children build
        // fresh modifiers.
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // Top padding is 16dp and bottom padding 8dp, the mirror of the started item, so the
            // smaller gap sits next to the divider drawn below the row.
            Row(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The suffix is skipped only when score or commonScore is null. For example, a
                // commonScore of 2:1 gives the resource text followed by " (2:1)".
                val titleText = item.score?.commonScore?.let {
                    stringResource(R.string.timeline_type_match_ended) + " (${it})"
                }?: stringResource(R.string.timeline_type_match_ended)

                Icon(
                    painter = painterResource(R.drawable.ic_whistle),
                    modifier = Modifier.size(16.dp),
                    contentDescription = null,
                    tint = Color.White.copy(alpha = 0.7f)
                )

                Text(text = titleText,
                    color = Color.White,
                    style = title20Medium,
                    textAlign = TextAlign.Center,
                )
            }

            // Drawn after the row, so the 1dp by 8dp line at 15% white sits under the title.
            VerticalDivider(modifier = Modifier.size(width = 1.dp, height = 8.dp),
                color = Color.White.copy(alpha = 0.15f),
                )
        }
    }

    /**
     * Two instances are equal when both are this class and wrap equal TimelineItem values,
     * whichever instances they are.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineMatchEndedItem) return false

        if (item != other.item) return false

        return true
    }

    /**
     * Uses only item, matching equals, so equal instances share a hash code.
     */
    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "TimelineMatchEndedItem(item=$item)"
    }
}
