/*
 * Draws a group header: the group name inside an island card, with the search query passed to
 * rememberHighlightedText to be marked in searchColor. The card shape, divider and padding follow
 * the item's list position, as the animation items' cards do, so headers and animations can sit in
 * one list. The item has no click handling: the callback is unused, and it is neither enabled nor
 * selectable.
 */
package com.work.app.ui.screensFlow.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.ui.screensFlow.component.rememberHighlightedText
import com.work.app.ui.screensFlow.component.searchColor
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.theme.cardHorizontalPadding
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.textPadding
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Simple group header
 *
 * @property name group name
 * @property query search query highlighted in the name
 */
data class ScreensGroupItem(
    val name: String,
    val query: String,
) : FlexibleComposeItem {
    /**
     * Only the name keys the item, while data-class equality also compares query. Two headers with
     * the same name but different queries therefore share an id yet are not equal.
     */
    private val itemKey = name

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The list position picks the card shape. Headers use the secondary divider below them,
        // where animation items use the plain one.
        val type = position.islandTypeForPosition()
        IslandCard(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = cardHorizontalPadding),
            type = type,
            divider = type.secondaryDividerFor(),
            contentPadding = type.islandTypePadding(),
        ) {
            // The text is the styled result built from name and query, drawn with the header color
            // and display20Medium and padded apart from the card's own content padding.
            Text(
                text = rememberHighlightedText(
                    baseText = name,
                    highlightText = query,
                    color = searchColor(),
                ),
                modifier = Modifier
                    .padding(horizontal = textPadding, vertical = verticalPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = AppTheme.appColorScheme.headerTextColor,
                style = display20Medium,
            )
        }
    }

    override val itemId: String
        get() = itemKey
    /**
     * Every header returns the same value, the class's hash.
     */
    override fun getIndex(): Int =
        ScreensGroupItem::class.java.hashCode()
    override fun isEnabled(): Boolean =
        false
    override fun isSelectable(): Boolean =
        false
}
