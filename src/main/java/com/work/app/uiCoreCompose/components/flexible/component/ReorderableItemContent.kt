/*
 * Builds the content lambda that a reorderable item wrapper calls with the item's dragging flag.
 * It picks a modifier by checking elevation first and animation second. It then passes that
 * modifier and the item's position to the item's Content.
 */
package com.work.app.uiCoreCompose.components.flexible.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.ItemWithPosition

/**
 * 可拖曳 item 的內容：[elevation] 大於 0 時，拖曳中會以動畫顯示陰影
 */
internal fun ReorderableItemContent(
    elevation: Dp,
    animated: Boolean,
    scope: LazyItemScope,
    modifierProvider: () -> Modifier,
    item: FlexibleComposeItem,
    callback: FlexibleCallback?,
    position: ItemWithPosition,
): @Composable BoxScope.(Boolean) -> Unit = { isDragging ->
    val mod = when {
        // Any positive elevation turns on the drag shadow. The value only gates the shadow,
        // because its height comes from the animation below.
        elevation > 0.dp -> {
            // The shadow animates between 0 dp and 16 dp as dragging starts or stops, using
            // animateDpAsState's default spec.
            val elev by animateDpAsState(
                targetValue = if (isDragging) 16.dp else 0.dp,
                label = "animation label",
            )
            if (animated) {
                // with(scope) supplies the LazyItemScope receiver that animateItem needs, since
                // this lambda's own receiver is a BoxScope.
                with(scope) {
                    modifierProvider().animateItem(
                        placementSpec = tween(
                            durationMillis = 200,
                        ),
                    )
                }.shadow(elevation = elev)
            } else {
                // Shadow only, with no placement animation.
                modifierProvider().shadow(elevation = elev)
            }
        }

        // With zero or negative elevation there is no shadow, so a dragged item shows no lift.
        animated -> {
            with(scope) {
                modifierProvider().animateItem(
                    placementSpec = tween(
                        durationMillis = 200,
                    ),
                )
            }
        }

        else -> {
            // With neither shadow nor animation, the provider's modifier is used unchanged.
            modifierProvider()
        }
    }

    item.Content(
        modifier = mod,
        callback = callback,
        position = position.position,
    )
}
