/*
 * Builds the lambda a lazy list runs for an ordinary item. It takes the modifier from the
 * provider, can add a 200 ms placement animation, and passes it to the item's Content with the
 * item's position.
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
 * 一般 item 的內容：依 [animated] 決定是否套用 item 位移動畫
 */
internal fun FlexibleItemContent(
    item: FlexibleComposeItem,
    animated: Boolean,
    modifierProvider: () -> Modifier,
    callback: FlexibleCallback?,
    position: ItemWithPosition,
): @Composable LazyItemScope.() -> Unit = {
    val morphMod = if (animated) {
        // animateItem exists only in LazyItemScope, so the result is a LazyItemScope extension.
        // The provider is called inside the lambda, so its modifier is read whenever the item
        // composes.
        modifierProvider().animateItem(
            placementSpec = tween(
                durationMillis = 200,
            ),
        )
    } else {
        // Without animation, the provider's modifier is passed on unchanged.
        modifierProvider()
    }

    item.Content(
        modifier = morphMod,
        callback = callback,
        position = position.position,
    )
}
