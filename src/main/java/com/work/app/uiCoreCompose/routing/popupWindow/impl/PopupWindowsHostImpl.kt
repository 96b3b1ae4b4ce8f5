package com.work.app.uiCoreCompose.routing.popupWindow.impl

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute

/**
 * The popup windows of one compose area; popups shown through ComposePopupRoutingBridge reach it
 * while it is registered there.
 */
class PopupWindowsHostImpl(override val id: String) : PopupWindowsHost {

    override val routes: SnapshotStateList<PopupWindowRoute> = mutableStateListOf()

    override fun show(route: PopupWindowRoute) {
        // Visible before its card first composes: a card composed hidden dismisses itself at once.
        route.setVisible(true)
        routes.add(route)
    }

    override fun dismiss(route: PopupWindowRoute) {
        routes.remove(route)
    }

    override fun clear() {
        routes.clear()
    }
}
