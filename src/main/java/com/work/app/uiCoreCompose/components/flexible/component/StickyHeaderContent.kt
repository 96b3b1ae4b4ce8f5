/*
 * Builds the content lambda for a sticky header. It passes the provider's modifier, with an
 * optional placement animation, to the item's Content along with the item's position.
 */
package com.work.app.uiCoreCompose.components.flexible.component

import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.ItemWithPosition

/**
 * stickyHeader 的內容：依 [animated] 決定是否套用 item 位移動畫
 */
internal fun StickyHeaderContent(
    item: FlexibleComposeItem,
    animated: Boolean,
    modifierProvider: () -> Modifier,
    callback: FlexibleCallback?,
    position: ItemWithPosition,
): @Composable LazyItemScope.(Int) -> Unit = {
    val morphMod = if (animated) {
        // Header moves animate as a 200 ms tween, and animateItem's other specs keep their
        // defaults.
        modifierProvider().animateItem(
            placementSpec = tween(durationMillis = 200),
        )
    } else {
        // Without animation, the header uses the provider's modifier unchanged.
        modifierProvider()
    }

    item.Content(
        modifier = morphMod,
        callback = callback,
        position = position.position,
    )
}
