/*
 * Renders one sport as a row inside an island card in the configurable sports list. The row shows
 * the sport's icon, its name, an optional drag handle and a pin toggle. The list supplies the
 * item's position, which picks the card's shape, divider and padding, and a callback; taps on the
 * toggle reach the screen only through that callback when it implements ConfigureSportsEvents. The
 * item holds no state of its own: pin and reorder states come in as fields, so a change shows only
 * when the list supplies a new item.
 */
package com.work.app.ui.configureSportsFlow.item

import com.work.app.ui.configureSportsFlow.event.ConfigureSportsEvents
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.api.model.Sport
import com.work.app.model.rememberSportUIModel
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.theme.colors.red
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.islandHorizontalPadding
import com.work.app.uiCoreCompose.theme.itemVerticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Equality and copies follow all three fields, so flipping isPinned or isReorderable gives an item
 * that is no longer equal to the old one while keeping the same itemId.
 */
internal data class ConfigurableSportItem(
    val sport: Sport,
    val isPinned: Boolean,
    val isReorderable: Boolean,
) : FlexibleComposeItem {

    /**
     * Hashes the class object rather than the instance, so every ConfigurableSportItem returns the
     * same value whatever its sport or flags.
     */
    override fun getIndex(): Int = javaClass.hashCode()

    /**
     * Keyed by the sport's id, fixed when the item is built; two items for the same sport share
     * this id even if their flags differ.
     */
    override val itemId: Any = sport.id

    override fun isEnabled(): Boolean = false

    /**
     * Selectable exactly when reorderable, while isEnabled stays false in both cases.
     */
    override fun isSelectable(): Boolean = isReorderable

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // The list position decides a single island type, and that one value drives the card's
        // shape, divider and inner padding below, so all three stay consistent for a given
        // position.
        val type = position.islandTypeForPosition()
        IslandCard(
            modifier = modifier
                .padding(horizontal = islandHorizontalPadding)
                .fillMaxWidth(),
            type = type,
            divider = type.secondaryDividerFor(),
            contentPadding = type.islandTypePadding(),
            content = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = defaultPadding, vertical = itemVerticalPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Looks up presentation data by sport id only; the icon comes from this model,
                    // while the shown text comes from sport.name.
                    val uiModel = rememberSportUIModel(sport.id)
                    Icon(
                        painter = painterResource(uiModel.iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp),
                        tint = AppTheme.appColorScheme.iconPrimary
                    )

                    // Weight 1f gives the name all the width left over after the fixed-size icons,
                    // which pushes the drag handle and the pin toggle to the row's end.
                    Text(
                        text = sport.name,
                        style = AppTheme.textStyles.normal1,
                        color = AppTheme.appColorScheme.textPrimary,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f),
                    )

                    // Drag handle, shown only while the item can be reordered
                    AnimatedVisibility(
                        modifier = Modifier.padding(end = 14.dp),
                        visible = isReorderable,
                    ) {
                        // A 24dp box with 2dp padding on each side, so the drawable itself is
                        // drawn at 20dp, matching the sport icon.
                        Icon(
                            painter = painterResource(R.drawable.ic_others_drag),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .padding(2.dp),
                            tint = AppTheme.appColorScheme.iconPrimary,
                        )
                    }

                    // The whole clipped 24dp circle is the tap target. A tap does nothing when
                    // callback is null or is not a ConfigureSportsEvents; otherwise a pinned sport
                    // is unpinned and an unpinned one is pinned. The item never flips isPinned
                    // itself, so the icon changes, with animation, only once a new item arrives.
                    AnimatedContent(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(CircleShape)
                            .smartClickable {
                                (callback as? ConfigureSportsEvents)?.let { events ->
                                    if (isPinned) events.unpinSport(sport) else events.pinSport(sport)
                                }
                            },
                        contentAlignment = Alignment.Center,
                        label = "pinned icon",
                        targetState = isPinned,
                    ) { currentIsPinned ->
                        if (currentIsPinned) {
                            // Pinned state shows a red minus, matching the unpin action that a tap
                            // sends.
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(R.drawable.ic_filled_minus),
                                tint = red,
                                contentDescription = null,
                            )
                        } else {
                            // Unpinned state shows a green plus, matching the pin action that a
                            // tap sends.
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(R.drawable.ic_filled_plus),
                                tint = green,
                                contentDescription = null,
                            )
                        }
                    }
                }
            },
        )
    }
}
