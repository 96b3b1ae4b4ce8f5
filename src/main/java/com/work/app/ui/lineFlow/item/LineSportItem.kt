/*
 * Renders one sport row of a collapsible line list as a card item that a flexible list host draws
 * by calling Content with the row's position. The position picks the card shape, and that shape
 * also sets the padding and divider. A tap sends the row's list index and sport to the callback,
 * but only when the callback is a SportClick. The isExpanded flag sets the sport icon tint and the
 * arrow direction. The isLoading flag swaps the badge and arrow for a spinner, and each new state
 * comes from a new instance that the animations ease toward.
 */
package com.work.app.ui.lineFlow.item

import com.work.app.ui.common.event.SportClick
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.api.model.Sport
import com.work.app.model.iconTintColor
import com.work.app.model.rememberSportUIModel
import com.work.app.ui.lineFlow.component.CountBadge
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.components.island.secondaryDividerFor
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.islandHorizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Equality and copy cover sport, isLoading and isExpanded, so toggling loading or expansion yields
 * an unequal item that the host can recompose.
 */
data class LineSportItem(
    val sport: Sport,
    val isLoading: Boolean,
    val isExpanded: Boolean
) : FlexibleComposeItem {

    /**
     * The id comes only from sport.id, so a loading or expanded copy of the same sport keeps the
     * same id and reads as an update of one row, not a new one.
     */
    override val itemId = sport.id
    val visible: Boolean = true

    override fun isSelectable(): Boolean = false
    /**
     * Returns the class's hash code, so every LineSportItem reports the same value whatever its
     * sport; it marks the type, not a place in the list.
     */
    override fun getIndex(): Int = LineSportItem::class.java.hashCode()

    override fun isEnabled(): Boolean = true
    /**
     * Sport headers, championships and sports count as one kind, so the host can treat rows of
     * these three classes alike.
     */
    override fun isSameType(item: FlexibleComposeItem?): Boolean = item is LineSportHeaderItem || item is LineChampItem || item is LineSportItem

    @Composable
    override fun Content(modifier: Modifier, callback: FlexibleCallback?, position: FlexibleItemPosition) {
        // The shape is computed once and reused for padding and divider, keeping the three
        // consistent for the row's place in its group.
        val shape = position.islandTypeForPosition()
        IslandCard(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = islandHorizontalPadding)
                .testTag("item:line_champ"),
            type = shape,
            contentPadding = shape.islandTypePadding(),
            divider = shape.secondaryDividerFor(),
            onClick = remember(callback, this, position) {
                {
                    (callback as? SportClick)?.onSportClick(position.inList.value, sport)
                }
            },
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 12.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The UI model is remembered per sport.id and supplies both the icon resource
                    // and the sport colour used below.
                    val sportModel = rememberSportUIModel(sport.id)
                    // Expanded rows tint the icon with the sport's own colour and collapsed rows
                    // with the primary icon colour; the colour animation fades between the two on
                    // each toggle.
                    val iconColor = if (isExpanded) sportModel.sportColor.iconTintColor() else AppTheme.appColorScheme.iconPrimary
                    val animatedColor by animateColorAsState(
                        targetValue = iconColor,
                        label = "sport icon color animation"
                    )
                    Icon(
                        painter = painterResource(sportModel.iconResId),
                        contentDescription = sport.name,
                        modifier = Modifier.size(20.dp),
                        tint = animatedColor
                    )
                    Text(
                        text = sport.name,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .weight(1f),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = display20Medium
                    )
                    // Switching isLoading animates between the spinner and the badge-plus-arrow
                    // group inside the same trailing slot.
                    AnimatedContent(
                        targetState = isLoading,
                        contentAlignment = Alignment.Center,
                        label = "loading content animation"
                    ) { loading ->
                        when {
                            loading -> {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(20.dp),
                                    color = AppTheme.appColorScheme.progressIndicatorColor,
                                    strokeWidth = 3.dp
                                )
                            }
                            else -> {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                                ) {
                                    // The right-pointing arrow turns 90 degrees when collapsed and
                                    // -90 degrees when expanded, so the two states point opposite
                                    // ways, easing over 250 ms.
                                    val rotation by animateFloatAsState(
                                        targetValue = if (isExpanded) -90f else 90f,
                                        animationSpec = tween(250),
                                        label = "icon rotation"
                                    )

                                    // The badge appears only when matchCount is non-null.
                                    sport.matchCount?.let { count ->
                                        CountBadge(count = count)
                                    }

                                    // This shadows the outer iconColor, so the arrow stays the
                                    // primary colour whether or not the row is expanded.
                                    val iconColor = AppTheme.appColorScheme.iconPrimary

                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                                        contentDescription = null,
                                        modifier = Modifier.size(20.dp).rotate(rotation),
                                        tint = iconColor
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }
    }

}
