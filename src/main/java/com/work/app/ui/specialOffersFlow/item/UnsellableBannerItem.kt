/*
 * Shows a fixed informational banner, the unsellable_top_accumulator_banner text on a
 * secondary-style rounded card, as a list item that needs no data and never reads its callback. A
 * preview function renders it on the app background with a null callback.
 */
package com.work.app.ui.specialOffersFlow.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.olimp.app.R
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandStyle
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Stateless singleton item. Content ignores both callback and position, so any callback, including
 * null, works.
 */
object UnsellableBannerItem : FlexibleComposeItem {
    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false
    /**
     * The hash of the Class object is shared by every use of this object, so the index identifies
     * the banner kind.
     */
    override fun getIndex(): Int = UnsellableBannerItem::class.java.hashCode()

    // The banner is a singleton, so the object itself serves as its id.
    override val itemId: Any = UnsellableBannerItem

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The card's outer margin is spacingMedium horizontally and spacingSmall vertically, while
        // the text inside uses the theme's horizontal and vertical padding.
        IslandCard(
            modifier = modifier
                .padding(horizontal = spacingMedium, vertical = spacingSmall)
                .fillMaxWidth()
                .fillMaxHeight(),
            type = IslandType.ALL_ROUNDED,
            style = IslandStyle.Secondary
        ) {
            Text(
                text = stringResource(R.string.unsellable_top_accumulator_banner),
                modifier = Modifier.padding(
                    horizontal = horizontalPadding,
                    vertical = verticalPadding
                ),
                color = AppTheme.appColorScheme.textPrimary,
                style = body16Regular
            )
        }
    }
}

/**
 * Design-time preview only. It passes null as the callback, which Content never reads, and
 * PreviewObjects.itemPosition as the position.
 */
@Preview
@Composable
private fun placeholder() {
    // The Box fills the preview and paints the app background colour, so the secondary card is
    // seen against the usual screen colour.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(
                color = AppTheme.appColorScheme.background,
                shape = RectangleShape
            ),
        contentAlignment = Alignment.TopStart
    ) {
        UnsellableBannerItem.Content(
            Modifier,
            null,
            PreviewObjects.itemPosition
        )
    }
}
