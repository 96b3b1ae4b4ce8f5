/*
 * Describes one selectable video resolution and renders it as a tappable text row. The item stores
 * its label, an optional height, a map of track-group overrides and a selected flag. Content
 * passes these to ResolutionItemContent. A tap sends the height and the override map back through
 * the callback, but only when that callback is a ResolutionSelected.
 */
package com.work.app.ui.matchFlow.item

import com.work.app.ui.matchFlow.callbacks.ResolutionSelected
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.colors.primary

/**
 * overrides maps each Media3 TrackGroup to the TrackSelectionOverride to apply when this
 * resolution is picked. height may be null.
 */
data class ResolutionItem(
    val label: TextWrapper,
    val height: Int?,
    val overrides: Map<TrackGroup, TrackSelectionOverride>,
    val isSelected: Boolean,
) : FlexibleComposeItem {
    override fun isEnabled(): Boolean = false
    /**
     * This is the hash of the class object, so every ResolutionItem returns the same index
     * whatever its data.
     */
    override fun getIndex(): Int = ResolutionItem::class.java.hashCode()
    /**
     * The id comes from the label text, so two items with the same label text share an id.
     */
    override val itemId: Any = label.unwrap()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // height is passed on as the position argument.
        ResolutionItemContent(modifier, label, height, callback, overrides, isSelected)
    }

    override fun isSelectable(): Boolean = false
}

/**
 * Renders one resolution as a row at least 88x36dp.
 */
@Composable
fun ResolutionItemContent(
    modifier: Modifier,
    resolution: TextWrapper,
    position: Int?,
    callback: FlexibleCallback?,
    resolutionLookup: Map<TrackGroup, TrackSelectionOverride>,
    selected: Boolean
) {
    val buttonModifier = modifier
        .sizeIn(
            minWidth = 88.dp,
            minHeight = 36.dp
        )
        .clickable(
            onClick = remember<() -> Unit>(position, callback, resolutionLookup) {
                { (callback as? ResolutionSelected)?.onResolutionSelected(position, resolutionLookup) }
            }
        )
        .padding(
            horizontal = 12.dp,
            vertical = 8.dp
        )

    Row(
        modifier = buttonModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selected and unselected text both use 0.7 alpha, so only the hue marks the selection.
        Text(
            text = resolution.unwrap(),
            // Selected resolutions use the palette colour, the rest plain white
            color = if (selected) primary.copy(alpha = 0.7f) else Color.White.copy(alpha = 0.7f),
            style = title20Medium,
        )
    }
}
