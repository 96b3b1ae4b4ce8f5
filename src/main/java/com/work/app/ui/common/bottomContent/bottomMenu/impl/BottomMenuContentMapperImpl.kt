/*
 * Builds the five bottom-menu entries in a fixed order. An entry is marked as selected when its id
 * equals the given selectedId. Only the last entry, the menu entry, can show a dot indicator.
 */
package com.work.app.ui.common.bottomContent.bottomMenu.impl

import com.olimp.app.R
import com.work.app.model.User
import com.work.app.model.isBtmMenuItemDotVisible
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuContentMapper
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuItem

class BottomMenuContentMapperImpl : BottomMenuContentMapper {

    /**
     * Each isSelected is a plain string equality, so a null or unknown selectedId leaves every
     * entry unselected; for example, selectedId "live" selects only the second entry. The menu
     * entry's dot shows when forceDotVisible is true or when user.isBtmMenuItemDotVisible() says
     * so, and that extension is called even when user is null. The other four entries always get
     * isDotVisible = false.
     */
    override fun mapItems(
        user: User?,
        selectedId: String?,
        forceDotVisible: Boolean
    ): List<BottomMenuItem> {
        // These ids must match the ones BottomMenuViewModel.onItemClicked turns into navigation
        // commands. An entry with any other id would still render, but its clicks would be
        // dropped.
        return listOf(
            BottomMenuItem(
                id = "main",
                label = R.string.main_.toTextWrapper(),
                testTag = "button:bottom_main",
                iconResId = R.drawable.ic_main,
                isSelected = selectedId == "main",
                isDotVisible = false
            ),
            BottomMenuItem(
                id = "live",
                label = R.string.live.toTextWrapper(),
                testTag = "button:bottom_live",
                iconResId = R.drawable.ic_live,
                isSelected = selectedId == "live",
                isDotVisible = false
            ),
            BottomMenuItem(
                id = "line",
                label = R.string.line.toTextWrapper(),
                testTag = "button:bottom_line",
                iconResId = R.drawable.ic_line,
                isSelected = selectedId == "line",
                isDotVisible = false
            ),
            BottomMenuItem(
                id = "history",
                label = R.string.menu_item_history_short.toTextWrapper(),
                testTag = "button:bottom_history",
                iconResId = R.drawable.ic_history,
                isSelected = selectedId == "history",
                isDotVisible = false
            ),
            BottomMenuItem(
                id = "menu",
                label = R.string.menu.toTextWrapper(),
                testTag = "button:bottom_menu",
                iconResId = R.drawable.bottom_menu_icon_menu,
                isSelected = selectedId == "menu",
                isDotVisible = forceDotVisible || user.isBtmMenuItemDotVisible()
            )
        )
    }
}
