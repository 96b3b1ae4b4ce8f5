package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback
import com.work.app.uiCoreCompose.components.valsaDex.model.ValsaDexItemPosition
import com.work.app.uiCoreCompose.components.island.model.ApplyIslandCardDivider
import com.work.app.uiCoreCompose.components.island.model.ApplyIslandType
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.zeroPadding

abstract class FlexibleIslandItem(
    val enabled: Boolean = true,
    val paddingValues: PaddingValues = zeroPadding,
    val applyIslandType: ApplyIslandType = ApplyIslandType.Auto,
    val applyIslandCardDivider: ApplyIslandCardDivider = ApplyIslandCardDivider.Default
) :
    FlexibleComposeItem {

    final override fun isStickyHeader(): Boolean = false

    /**
     * All instances of one subclass share a content type, so lists can reuse their compositions;
     * distinct subclasses collide only if their class hash codes match.
     */
    final override fun contentType(): Int = javaClass.hashCode()

    final override fun isSwipeable(): Boolean = false

    @Composable
    abstract fun ComposeContent(
        modifier: Modifier.Companion,
        callback: ValsaDexCallback?,
        position: ValsaDexItemPosition
    )

    /**
     * Null means the card gets no click handlers.
     */
    open fun getClicks(callback: ValsaDexCallback?): Clicks? = null

    /**
     * Compose content for the composable item
     */
    @Composable
    final override fun Content(
        modifier: Modifier,
        callback: ValsaDexCallback?,
        position: ValsaDexItemPosition
    ) {
        val clicks = getClicks(callback)
        // Only Auto mode takes the layout from the list position; any other mode passes a null
        // type to the card, the divider and the padding.
        val type =
            if (applyIslandType is ApplyIslandType.Auto) {
                position.layoutType
            } else {
                null
            }

        val divider = when (applyIslandCardDivider) {
            is ApplyIslandCardDivider.Auto -> when (applyIslandCardDivider.dividerType) {
                IslandCardDividerType.Default -> type.dividerFor()
                IslandCardDividerType.Secondary -> type.secondaryDividerFor()
            }
            is ApplyIslandCardDivider.Value -> null
        }

        IslandCard(
            modifier = modifier.padding(paddingValues),
            type = type,
            enabled = enabled,
            onPrimaryClick = clicks?.primaryClick?.let {
                // Keyed on both handler and callback, so the card keeps one lambda instance until
                // either changes.
                remember(it, callback) { { it(callback) } }
            },
            onSecondaryClick = clicks?.secondaryClick?.let {
                remember(it, callback) { { it(callback) } }
            },
            onTertiaryClick = clicks?.tertiaryClick?.let {
                remember(it, callback) { { it(callback) } }
            },
            divider = divider,
            padding = type.defaultPadding()
        ) {
            // A fresh Modifier, since the outer modifier and padding already apply to the card.
            ComposeContent(Modifier, callback, position)
        }
    }
}
