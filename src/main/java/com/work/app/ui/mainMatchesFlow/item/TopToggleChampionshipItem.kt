/*
 * Draws a tappable island-styled row whose label and arrow icon both animate on isExpanded. Clicks
 * are reported only when the callback is a MainMatchesEvents. The flexible-list contract is
 * answered with fixed values: the id comes from champId, the type index from the class hash, and
 * the row is neither selectable nor enabled. Equality and hashing use both champId and isExpanded,
 * so a flipped state counts as a changed item.
 */
package com.work.app.ui.mainMatchesFlow.item

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.work.app.R
import com.work.app.ui.common.item.ChampHeaderItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.ui.mainMatchesFlow.event.MainMatchesEvents
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.theme.baseSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * List row that switches a championship between expanded and shrunk. A click toggles the
 * championship through MainMatchesEvents.
 */
internal class TopToggleChampionshipItem(
    private val isExpanded: Boolean,
    val champId: Long
) : FlexibleComposeItem {

    /**
     * itemId is champId as text, so rows for the same championship share an id whatever their
     * expanded state.
     */
    override val itemId: String = champId.toString()

    override fun isSelectable(): Boolean = false

    /**
     * Every instance returns the same value, the hash of the class object, so all toggle rows
     * share one content type.
     */
    override fun getIndex(): Int = TopToggleChampionshipItem::class.java.hashCode()

    /**
     * Returns true for TopMatchItem, TopMatchOutrightItem and ChampHeaderItem, and false for
     * another TopToggleChampionshipItem or null.
     */
    override fun isSameType(anotherItem: FlexibleComposeItem?): Boolean =
        anotherItem is TopMatchItem || anotherItem is TopMatchOutrightItem || anotherItem is ChampHeaderItem

    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The island shape, and from it the divider, follow the row's place within its group.
        val islandType = position.islandTypeForPosition()
        // The click is dropped when the callback is null or is not a MainMatchesEvents.
        IslandCard(
            modifier = modifier
                .padding(horizontal = baseSpacing)
                .fillMaxWidth(),
            type = islandType,
            onClick = { (callback as? MainMatchesEvents)?.onChampionshipToggle(champId) },
            alignment = Alignment.CenterStart,
            divider = islandType.dividerFor(),
        ) {
            Row(
                modifier = Modifier.padding(horizontal = baseSpacing, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(baseSpacing, Alignment.Start)
            ) {
                // The arrow turns to 180 degrees over 250 ms when expanded and back to 0 when
                // shrunk, so the down arrow points up while expanded.
                val iconRotation by animateFloatAsState(
                    targetValue = if (isExpanded) 180f else 0f,
                    animationSpec = tween(250),
                    label = "icon rotation"
                )
                // The label cross-fades when isExpanded flips: expanded shows the shrink string,
                // shrunk shows the expand string.
                AnimatedContent(
                    targetState = isExpanded,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = "expand/shrink label"
                ) { expanded ->
                    Text(
                        text = if (expanded) stringResource(R.string.all_shrink)
                               else stringResource(R.string.all_expand)
                    )
                }
                // The null description keeps the icon silent for accessibility, leaving the text
                // as the only spoken label.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .rotate(iconRotation),
                    tint = AppTheme.appColorScheme.iconPrimary
                )
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopToggleChampionshipItem) return false
        if (champId != other.champId) return false
        if (isExpanded != other.isExpanded) return false
        return true
    }

    override fun hashCode(): Int {
        // The 31-multiplier combine covers the same two fields as equals, so equal rows hash
        // alike.
        var result = champId.hashCode()
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopToggleChampionshipItem(champId=$champId, isExpanded=$isExpanded)"
    }
}
