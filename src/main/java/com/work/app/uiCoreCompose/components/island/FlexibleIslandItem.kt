/*
 * Adapts an island-style row to the flexible list item contract. Subclasses draw their body in
 * ComposeContent and may supply click handlers through getClicks. The final Content then resolves
 * the card layout and divider, wraps the handlers, and hosts the body inside an IslandCard. The
 * layout comes from the item's position unless a fixed value is set, and the divider follows from
 * that resolved layout.
 */
package com.work.app.uiCoreCompose.components.island

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.model.ApplyIslandCardDivider
import com.work.app.uiCoreCompose.components.island.model.ApplyIslandType
import com.work.app.uiCoreCompose.components.island.model.IslandCardDividerType
import com.work.app.uiCoreCompose.components.island.model.Clicks
import com.work.app.uiCoreCompose.zeroPadding

/**
 * Constructor values are read on every composition of Content: enabled and paddingValues go
 * straight to the IslandCard, while the two open settings choose the layout and the divider.
 */
abstract class FlexibleIslandItem(
    val enabled: Boolean = true,
    val paddingValues: PaddingValues = zeroPadding,
    open val applyIslandType: ApplyIslandType = ApplyIslandType.Auto,
    open val applyIslandCardDivider: ApplyIslandCardDivider = ApplyIslandCardDivider.Default
) :
    FlexibleComposeItem {

    // The interface's sticky-header flag (isEnabled): an island row is never a sticky header.
    final override fun isEnabled(): Boolean = false

    /**
     * The index comes from the runtime class, so every instance of the same subclass reports the
     * same index.
     */
    final override fun getIndex(): Int = javaClass.hashCode()

    final override fun isSelectable(): Boolean = false

    @Composable
    abstract fun ComposeContent(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    )

    /**
     * By default there are no handlers, so all three IslandCard click parameters become null.
     * Subclasses override this to wire primary, long-press and collapse actions, and each one
     * later receives the callback.
     */
    open fun getClicks(callback: FlexibleCallback?): Clicks? = null

    /**
     * Compose content for the composable item
     */
    @Composable
    final override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val clicks = getClicks(callback)
        // Only Auto mode takes the layout from the item's place in its group; Value fixes it.
        val type = when (val applyType = applyIslandType) {
            is ApplyIslandType.Auto -> position.islandTypeForPosition()
            is ApplyIslandType.Value -> applyType.islandType
        }

        // Auto picks the default or secondary divider that matches the resolved type, and Value
        // passes null to IslandCard.
        val divider = when (val applyDivider = applyIslandCardDivider) {
            is ApplyIslandCardDivider.Auto -> when (applyDivider.dividerType) {
                IslandCardDividerType.Default -> type.dividerFor()
                IslandCardDividerType.Secondary -> type.secondaryDividerFor()
            }
            ApplyIslandCardDivider.Value -> null
        }

        IslandCard(
            modifier = modifier.padding(paddingValues),
            type = type,
            enabled = enabled,
            onClick = clicks?.primaryClick?.let {
                // Keyed on the handler and the callback, so the wrapping lambda keeps its identity
                // across recompositions until either changes; the two wrappers below follow the
                // same rule.
                remember(it, callback) { { it(callback) } }
            },
            onLongClick = clicks?.secondaryClick?.let {
                remember(it, callback) { { it(callback) } }
            },
            onCollapse = clicks?.tertiaryClick?.let {
                remember(it, callback) { { it(callback) } }
            },
            divider = divider,
            contentPadding = type.islandTypePadding()
        ) {
            // Gets a bare Modifier because the caller's modifier and paddingValues already sit on
            // the card, and passing them again would apply them twice.
            ComposeContent(Modifier, callback, position)
        }
    }
}
