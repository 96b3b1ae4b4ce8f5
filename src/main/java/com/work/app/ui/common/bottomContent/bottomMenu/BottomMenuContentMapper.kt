/*
 * Builds the bottom menu entries from an optional user, the selected id and a forced-dot flag.
 */
package com.work.app.ui.common.bottomContent.bottomMenu

import com.work.app.model.User

interface BottomMenuContentMapper {
    fun mapItems(user: User?, selectedId: String?, forceDotVisible: Boolean): List<BottomMenuItem>
}
