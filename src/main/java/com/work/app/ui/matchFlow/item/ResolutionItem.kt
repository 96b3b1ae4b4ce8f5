package com.work.app.ui.matchFlow.item

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition

data class ResolutionItem(
    val label: TextWrapper,
    val height: Int?,
    val overrides: Map<TrackGroup, TrackSelectionOverride>,
    val isSelected: Boolean,
) : FlexibleComposeItem {
    override val isEnabled: Boolean
        get() = false
    /**
     * Every ResolutionItem reports the same index, derived from the class rather than the
     * instance.
     */
    override val index: Int
        get() = ResolutionItem::class.java.hashCode()
    /**
     * The id comes from the label, so two items with equal labels share an id.
     */
    override val itemId: Any = label.unwrap()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: ValsaDexCallback?,
        position: ValsaDexItemPosition
    ) {
        ResolutionItemContent(modifier, label, height, callback, overrides, isSelected)
    }

    override val isSelectable: Boolean
        get() = false
}
