/*
 * Declares a filter chip for one category tag of a sport, labelled in the user's current language.
 * The tag's sport picks the selected colors, and the app scheme supplies the unselected ones. A
 * click passes the tag to the list callback when that callback implements CategoryTagEvents.
 */
package com.work.app.ui.matchFlow.item

import com.work.app.ui.matchFlow.callbacks.CategoryTagEvents
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.adminapi.model.CategoryTag
import com.work.app.model.getLanguageText
import com.work.app.model.theme
import com.work.app.storage.LanguageSettings
import com.work.app.model.rememberSportUIModel
import com.work.app.uiCoreCompose.components.filterChip.FilterChipStyle
import com.work.app.uiCoreCompose.components.filterChip.component.FilterChipContent
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import org.koin.compose.koinInject

data class CategoryTagItem(
    val selected: Boolean,
    val categoryTag: CategoryTag
) : FlexibleComposeItem {

    /**
     * The tag's string form is computed once at construction, and it serves as the list identity,
     * so tags with identical string forms share an id.
     */
    private val categoryTagText = categoryTag.toString()

    override val itemId: Any
        get() = categoryTagText

    override fun isEnabled(): Boolean = false

    val isSticky: Boolean get() = false

    override fun isSelectable(): Boolean = false

    /**
     * All instances return the class object's hash, so this index marks the item kind rather than
     * a particular tag.
     */
    override fun getIndex(): Int {
        return CategoryTagItem::class.java.hashCode()
    }

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition
    ) {
        // Colors come from the sport named in the tag itself, not from a separately passed sport
        // id.
        val sportUi = rememberSportUIModel(categoryTag.sportId)
        val sportTheme = sportUi.sportColor.theme()

        // LanguageSettings is resolved from Koin at composition time and is not kept in the item's
        // data.
        val languageSettings = koinInject<LanguageSettings>()
        val currentLanguage = languageSettings.language

        // The tag name in the current language is shown, and a missing translation yields an empty
        // label instead of null.
        val text = categoryTag.name.getLanguageText(currentLanguage).orEmpty()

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
            label = text,
            style = chipTheme,
            onClick = { (callback as? CategoryTagEvents)?.onCategoryTagClick(categoryTag) },
            selected = selected
        )
    }

    /**
     * Only `selected` and the tag are compared, and the cached text follows from the tag, so
     * leaving it out changes no result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryTagItem) return false

        if (selected != other.selected) return false
        if (categoryTag != other.categoryTag) return false

        return true
    }
}
