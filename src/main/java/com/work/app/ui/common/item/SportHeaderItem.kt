/*
 * Draws a sport's icon and name as a header row inside an island card, and reports itself as
 * neither selectable nor enabled. The card's shape, divider and inner padding all come from one
 * island type derived from the item's position in the list, while the gap above the card comes
 * from the topMargin space value.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.api.model.Sport
import com.work.app.model.UISpace
import com.work.app.model.iconTintColor
import com.work.app.model.rememberSportUIModel
import com.work.app.model.resolveAsDp
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class SportHeaderItem(
    val sport: Sport,
    val topMargin: UISpace,
    override val itemId: String,
) : FlexibleComposeItem {

    override fun isSelectable(): Boolean = false
    override fun isEnabled(): Boolean = false
    /**
     * Derived from the class object instead of sport or itemId, so every SportHeaderItem returns
     * the same index.
     */
    override fun getIndex(): Int = SportHeaderItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Computed once and reused for the card type, divider and content padding, so the three
        // always agree for a given position.
        val islandType = position.islandTypeForPosition()
        val topDp = topMargin.resolveAsDp()
        // Outer padding keeps equal small spacing on both sides and adds the resolved top margin
        // only above the card.
        IslandCard(
            modifier = modifier.padding(
                start = spacingSmall,
                end = spacingSmall,
                top = topDp,
            ).fillMaxWidth().fillMaxHeight(),
            type = islandType,
            divider = islandType.dividerFor(),
            contentPadding = islandType.islandTypePadding()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(horizontal = horizontalPadding, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(spacingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Looked up by sport id alone; the model supplies the icon resource, and the tint
                // is derived from the sport colour it carries.
                val sportUI = rememberSportUIModel(sport.id)
                val tint = sportUI.sportColor.iconTintColor()
                // A null description leaves the icon out of accessibility output, so the sport
                // name beside it carries the meaning.
                Icon(
                    painter = painterResource(sportUI.iconResId),
                    contentDescription = null,
                    modifier = Modifier.Companion.size(16.dp),
                    tint = tint,
                )
                // Weight 1 gives the box all the row width left after the 16 dp icon and the
                // spacing gap, and the minimum height keeps at least 20 dp for the text.
                Box(
                    modifier = Modifier.weight(1f).defaultMinSize(minHeight = 20.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = sport.name,
                        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                        color = AppTheme.getAppColorScheme().textPrimary,
                        style = title20Medium,
                    )
                }
            }
        }
    }
}
