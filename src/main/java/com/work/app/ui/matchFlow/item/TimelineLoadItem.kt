/*
 * Shows a loading row for a flexible list: a small spinner centered in a full-width box that is
 * 240.dp high, the same height as TimelineErrorItem. As a singleton object it holds no state, so
 * every use is the same instance with the same id and look, and it ignores both callback and
 * position.
 */
package com.work.app.ui.matchFlow.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition

object TimelineLoadItem : FlexibleComposeItem {
    /**
     * The fully qualified class name acts as a constant id, so the loader's itemId never varies
     * between uses.
     */
    override val itemId: Any = TimelineLoadItem::class.java.name

    override fun isSelectable(): Boolean = false

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth(
                    fraction = 1f,
                )
                .height(
                    height = 240.dp,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The 24.dp spinner is white at 60% alpha with a 3.dp stroke. No progress value is
            // passed, so it spins indeterminately.
            CircularProgressIndicator(
                modifier = Modifier.size(
                    size = 24.dp,
                ),
                color = Color.White.copy(alpha = 0.6f),
                strokeWidth = 3.dp,
            )
        }
    }

    // Items of the same class share one content type
    override fun getIndex(): Int {
        // With a single instance of this object, the content type reduces to one fixed value for
        // the loader.
        return javaClass.hashCode()
    }
}
