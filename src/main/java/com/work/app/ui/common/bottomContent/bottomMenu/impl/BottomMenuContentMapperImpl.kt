package com.work.app.ui.common.bottomContent.bottomMenu.impl

import com.olimp.app.R
import com.work.app.model.User
import com.work.app.model.isBtmMenuItemDotVisible
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuContentMapper
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuItem

/**
 * Always returns the same five items in a fixed order; only the selection and the dot on "menu"
 * vary between calls.
 */
class BottomMenuContentMapperImpl : BottomMenuContentMapper {

    /**
     * At most one item is selected, the one whose id equals selectedId. A null or unknown id
     * selects none.
     */
    override fun mapItems(
        user: User?,
        selectedId: String?,
        forceDotVisible: Boolean
    ): List<BottomMenuItem> {
        // Only the "menu" item can show a dot. forceDotVisible turns it on by itself; otherwise
        // the user check decides, and since it is called on a nullable user it has to handle null.
        return listOf(
            BottomMenuItem(
                id = "main",
                title = R.string.main_.toTextWrapper(),
                buttonId = "button:bottom_main",
                icon = R.drawable.ic_main,
                isSelected = selectedId == "main",
                isDotVisible = false
            ),
            BottomMenuItem(
                id = "live",
                title = R.string.live.toTextWrapper(),
                buttonId = "button:bottom_live",
                icon = R.drawable.ic_live,
                isSelected = selectedId == "live",
                isDotVisible = false
            ),
            BottomMenuItem(
                id = "line",
                title = R.string.line.toTextWrapper(),
                buttonId = "button:bottom_line",
                icon = R.drawable.ic_line,
                isSelected = selectedId == "line",
                isDotVisible = false
            ),
            BottomMenuItem(
                id = "history",
                title = R.string.menu_item_history_short.toTextWrapper(),
                buttonId = "button:bottom_history",
                icon = R.drawable.ic_history,
                isSelected = selectedId == "history",
                isDotVisible = false
            ),
            BottomMenuItem(
                id = "menu",
                title = R.string.menu.toTextWrapper(),
                buttonId = "button:bottom_menu",
                icon = R.drawable.bottom_menu_icon_menu,
                isSelected = selectedId == "menu",
                isDotVisible = forceDotVisible || user.isBtmMenuItemDotVisible()
            )
        )
    }
}
