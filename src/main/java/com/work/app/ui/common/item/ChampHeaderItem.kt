/*
 * Draws a championship header as a card in a flexible Compose list. The card's island type,
 * divider and padding follow the item's list position. Inside sit the sport icon, the title and,
 * when the header is clickable, a trailing arrow. Taps on a clickable header go to the list's
 * FlexibleCallback as a ChampEvents call.
 */
package com.work.app.ui.common.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.work.api.model.Championship
import com.work.api.model.Sport
import com.work.app.model.UISpace
import com.work.app.model.iconTintColor
import com.work.app.model.rememberSportUIModel
import com.work.app.model.resolveAsDp
import com.work.app.ui.common.event.ChampEvents
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.defaultSpacing
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * topMargin becomes the card's top padding, and addSportName decides whether the sport name is put
 * in front of the title.
 */
internal data class ChampHeaderItem(
    val sport: Sport,
    val topMargin: UISpace,
    val isClickable: Boolean,
    val championship: Championship,
    val addSportName: Boolean,
    override val itemId: String
): FlexibleComposeItem {
    override fun isSelectable(): Boolean = false

    /**
     * The index is the hash of the class object, so all ChampHeaderItem instances share one value
     * whatever their data.
     */
    override fun getIndex(): Int = ChampHeaderItem::class.java.hashCode()
    override fun isEnabled(): Boolean = false

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // The list position chooses the island type, which then sets the card's divider and
        // content padding.
        val type = position.islandTypeForPosition()
        // A championship id of 0 turns clicks off even when isClickable is true: for example,
        // isClickable true with id 0L gives isClick false, so there is no handler and no arrow.
        val isClick = isClickable && championship.id != 0L
        // onClick stays null unless isClick is true. When it is set, a null callback makes the tap
        // do nothing, and any non-null callback must implement ChampEvents, since the unchecked
        // cast otherwise throws ClassCastException.
        IslandCard(
            modifier = modifier
                .padding(
                    start = defaultSpacing,
                    top = topMargin.resolveAsDp(),
                    end = defaultSpacing,
                    bottom = 0.dp
                )
                .fillMaxWidth(),
            type = type,
            onClick = if (isClick) {
                { callback?.let { (it as ChampEvents).onChampionshipClick(sport, championship) } }
            } else null,
            divider = type.dividerFor(),
            contentPadding = type.islandTypePadding()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = contentPadding),
                horizontalArrangement = Arrangement.spacedBy(defaultSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its tint are looked up from the sport id, not from the
                // championship.
                val sportUIModel = rememberSportUIModel(sport.id)

                Icon(
                    painter = painterResource(sportUIModel.iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = sportUIModel.sportColor.iconTintColor()
                )
                // Weight 1f gives the title box all the width left after the 16dp icon, the
                // optional 20dp arrow and the spacing, and minHeight keeps it at least 20dp tall.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .defaultMinSize(minHeight = 20.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    val sportName = sport.name
                    val championshipName = championship.name
                    // The title is recomputed only when addSportName or either name changes, and a
                    // blank sport name falls back to the championship name alone. So sport
                    // "Tennis" with championship "ATP" gives "Tennis. ATP", but sport "  " gives
                    // "ATP".
                    val text = remember(addSportName, sportName, championshipName) {
                        if (addSportName && sportName.isNotBlank()) "$sportName. $championshipName"
                        else "$championshipName"
                    }
                    Text(
                        text = text,
                        modifier = Modifier.fillMaxWidth(),
                        color = AppTheme.appColorScheme.textPrimary,
                        style = title20Medium
                    )
                }
                // The arrow uses the same isClick test as onClick, so it shows exactly when the
                // header responds to taps.
                if (isClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = AppTheme.appColorScheme.iconSecondary
                    )
                }
            }
        }
    }

}
