/*
 * Draws one wrapped FlexibleComposeItem as a LazyRow cell, giving it an animated modifier whose
 * width depends on the row's entry count.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.ItemWithPosition
import com.work.app.uiCoreCompose.preview.PreviewObjects

class InformersItemContent(
    private val item: FlexibleComposeItem,
    private val list: List<ItemWithPosition>,
    private val callback: FlexibleCallback?
) {

    /**
     * Invoked from inside a LazyRow item block, which supplies the LazyItemScope that animateItem
     * and fillParentMaxWidth need.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // A single entry takes the row's full width. With two or more, each takes 90% of it.
        val modifier =
            with(scope) {
                Modifier.animateItem().fillParentMaxWidth(
                    if (list.size == 1) {
                        1f
                    } else {
                        0.9f
                    }
                )
            }

        item.Content(
            modifier = modifier,
            callback = callback,
            position = PreviewObjects.itemPosition
        )
    }

}
