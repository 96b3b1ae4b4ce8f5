/*
 * Declares a filter chip labelled with the localized "all" string that sits among a sport's
 * category tags. The chip is drawn with the sport's selected colors and the app's unselected
 * colors. A click goes to the list callback only when that callback implements
 * AllCategoriesTagEvents.
 */
package com.work.app.ui.matchFlow.item

import com.work.app.ui.matchFlow.callbacks.AllCategoriesTagEvents
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.rememberSportUIModel
import com.work.app.model.theme
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.filterChip.component.FilterChipContent
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.theme.AppTheme

data class AllCategoriesTagItem(val sportId: Int, val selected: Boolean) : FlexibleComposeItem {
    /**
     * The sport id doubles as the list identity, so only one such chip per sport keeps a distinct
     * id.
     */
    override val itemId: Any = sportId

    override fun isEnabled(): Boolean = false

    val isSticky: Boolean get() = false

    override fun isSelectable(): Boolean = false

    override fun getIndex(): Int {
        // Every instance returns the same value, the class object's hash, so the index identifies
        // the item kind rather than a particular chip.
        return AllCategoriesTagItem::class.java.hashCode()
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        val sportUi = rememberSportUIModel(sportId)
        // The sport's color is resolved to a theme whose chip colors feed the selected state
        // below.
        val sportTheme = sportUi.sportColor.theme()

        val allText = stringResource(R.string.all)

        // Selected text, icon and fill come from the sport theme, while the unselected ones come
        // from the shared app color scheme.
        val chipTheme = FilterChipStyle.Custom(
            iconColors = FilterChipStyle.IconColors(
                selected = sportTheme.chipSelectedTextColor,
                unselected = AppTheme.appColorScheme.unselectedTextColor
            ),
            textColors = FilterChipStyle.TextColors(
                selected = sportTheme.chipSelectedTextColor,
                unselected = AppTheme.appColorScheme.unselectedTextColor
            ),
            backgroundColors = FilterChipStyle.BackgroundColors(
                selected = sportTheme.chipSelectedFillColor,
                unselected = AppTheme.appColorScheme.unselectedFillColor
            )
        )

        FilterChipContent(
            modifier = modifier.padding(horizontal = 4.dp),
            label = allText,
            style = chipTheme,
            onClick = { (callback as? AllCategoriesTagEvents)?.onAllTagsSelected() },
            selected = selected,
        )
    }

    /**
     * Compares the same two constructor fields the generated data-class hashCode uses, so equal
     * items also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllCategoriesTagItem) return false

        if (sportId != other.sportId) return false
        if (selected != other.selected) return false

        return true
    }
}
