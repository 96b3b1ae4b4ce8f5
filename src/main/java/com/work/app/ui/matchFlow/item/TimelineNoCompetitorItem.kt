/*
 * Renders a non-interactive timeline entry whose title depends on the item's type, optionally
 * followed by the common score in brackets. The column stacks a full-width horizontal line, the
 * dimmed title and a short vertical line. The title is built once per item and context through
 * remember. The wrapped TimelineItem alone decides itemId, equals and hashCode.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.work.api.model.TimelineItem
import com.work.app.model.getTitleTextResId
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.util.isBlankOrWhitespace

/**
 * Wraps a TimelineItem whose type selects the title resource through getTitleTextResId.
 */
class TimelineNoCompetitorItem(val item: TimelineItem)
    :
    FlexibleComposeItem {

    override val itemId: String = item.id

    /**
     * Class-based, so the value is the same for every instance.
     */
    override fun getIndex(): Int = TimelineNoCompetitorItem::class.java.hashCode()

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
            // Read outside remember because composition locals can only be read from composable
            // code, and remember's calculation lambda is not composable. For the same reason, the
            // title below uses context.getString instead of stringResource.
            val context = LocalContext.current

            // Keyed on item and context, so the string is rebuilt when either changes and reused
            // on every other recomposition.
            val titleText = remember(item, context) {
                // A null score or a null commonScore becomes an empty string here, so the check
                // below always sees a non-null value.
                val commonScore = item.score?.commonScore.orEmpty()

                // When the score counts as blank, the plain type title is used. Otherwise a
                // commonScore of 1:0 turns the title into the type text followed by " (1:0)".
                if (commonScore.isBlankOrWhitespace()) {
                    context.getString(item.type.getTitleTextResId())
                } else {
                    context.getString(item.type.getTitleTextResId()) + " (${commonScore})"
                }
            }

            // A 1dp line at 15% white that spans the full column width above the title.
            HorizontalDivider(

                thickness = 1.dp,
                color = Color.White.copy(alpha = 0.15f),
            )

            // The title is drawn at 60% white, dimmer than the plain white of the ended item's
            // title.
            Text(text = titleText,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.White.copy(alpha = 0.6f),
                style = body16Regular,
                textAlign = TextAlign.Center,
            )

            // The height modifier fixes this 1dp line at 8dp under the title.
            VerticalDivider(
                modifier = Modifier.height(8.dp),
                thickness = 1.dp,
                color = Color.White.copy(alpha = 0.15f),
            )
        }
    }

    /**
     * Matches only another TimelineNoCompetitorItem that wraps an equal item.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimelineNoCompetitorItem) return false

        if (item != other.item) return false

        return true
    }

    /**
     * Kept in step with equals by hashing item alone.
     */
    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "TimelineNoCompetitorItem(item=$item)"
    }
}
