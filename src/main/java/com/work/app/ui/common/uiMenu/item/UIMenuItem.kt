/*
 * Renders one navigation menu entry as a row inside an island card, showing an icon, a label, a
 * count badge, an optional dot and a trailing arrow. The card's type, divider and padding come
 * from the item's position in the list. A tap forwards the MenuItem to the host's UIMenuContract
 * when one is supplied. As a data class, the item is unequal to its predecessor under the same id
 * whenever count, selection, language or dot visibility changes.
 */
package com.work.app.ui.common.uiMenu.item

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.Language
import com.work.app.model.MenuItem
import com.work.app.model.UINavigationStyle
import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback
import com.work.app.uiCoreCompose.components.flexible.model.FlexibleItemPosition
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypeForPosition
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.theme.contentHorizontalPadding
import com.work.app.uiCoreCompose.theme.itemHorizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import androidx.compose.ui.graphics.Color

data class UIMenuItem(
    val count: Int,
    val menuItem: MenuItem,
    val language: Language,
    val isSelected: Boolean,
    val isDotVisible: Boolean,
) : FlexibleComposeItem {

    /**
     * The menu key is the id, so keys must be distinct across the list, and the same key also
     * forms the test tag below.
     */
    override val itemId: Any = menuItem.key

    override fun isEnabled(): Boolean = false
    override fun isSelectable(): Boolean = false

    // One content type per item class.
    override fun getIndex(): Int = UIMenuItem::class.java.hashCode()

    @Composable
    override fun Content(
        modifier: Modifier,
        callback: FlexibleCallback?,
        position: FlexibleItemPosition,
    ) {
        // This is computed once and reused for the card type, the divider and the content padding,
        // so all three agree.
        val type = position.islandTypeForPosition()
        // Because this is a safe cast, a null or other callback still lets the card render, and a
        // tap then does nothing.
        val menuCallback = callback as? UIMenuContract

        IslandCard(
            modifier = modifier
                .testTag("item:${menuItem.key}")
                .padding(horizontal = itemHorizontalPadding)
                .fillMaxWidth(),
            type = type,
            onClick = {
                menuCallback?.onMenuItemClick(menuItem)
            },
            divider = type.dividerFor(),
            contentPadding = type.islandTypePadding(),
        ) {
            // The row is 52dp tall and is inset by contentHorizontalPadding inside the card, on
            // top of the outer itemHorizontalPadding.
            Row(
                modifier = Modifier
                    .padding(horizontal = contentHorizontalPadding)
                    .fillMaxWidth()
                    .height(52.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Row places its children left to right in call order, so this sequence is the
                // on-screen order, and only the icon receives the selection state.
                MenuItemIcon(menuItem, isSelected)
                MenuItemLabelRow(
                    language = language,
                    item = menuItem,
                    textColor = AppTheme.appColorScheme.textPrimary,
                    style = UINavigationStyle.BOTTOM_MENU,
                )
                CountBadge(count, AccentColor, Color.White)
                ItemVisibilityIndicator(isDotVisible)
                // The arrow is decorative, and its null contentDescription keeps it out of
                // accessibility announcements.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.appColorScheme.textTertiary
                )
            }
        }
    }
}
