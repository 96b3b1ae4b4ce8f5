/*
 * Shows the empty state of a match timeline as a fixed-height block with a dimmed clock icon above
 * a centred message. The object is a stateless singleton list item, so every list that adds it
 * shares the same instance and identity values. Its Content ignores the callback and the position,
 * and it reports itself as neither selectable nor enabled.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.title20Regular

/**
 * Being an object, it has a single identity, so the itemId and index below are the same wherever
 * it is placed.
 */
object TimelineNoEventsItem : FlexibleComposeItem {
    /**
     * Uses the fully qualified class name, which is constant for this singleton.
     */
    override val itemId: String = this::class.java.name
    override fun isSelectable(): Boolean = false
    /**
     * Comes from the Class object's identity hash, so it stays stable within one process but is
     * not promised to match across runs.
     */
    override fun getIndex(): Int = this::class.java.hashCode()
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The children sit 16dp apart, and the pair is centred as a group in the 240dp height; the
        // 32dp side padding narrows the text's wrapping width.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .height(240.dp)
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(
                space = 16.dp,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription leaves the icon out of accessibility output, so the
            // message below carries the meaning.
            Icon(
                painter = painterResource(R.drawable.ic_clock_2),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = Color.Black.copy(alpha = 0.7f)
            )

            // Centred alignment keeps wrapped lines of a long message balanced under the icon.
            Text(
                text = stringResource(R.string.timeline_no_events_message),
                color = Color.Black.copy(alpha = 0.6f),
                style = title20Regular,
                textAlign = TextAlign.Center
            )
        }
    }
}
