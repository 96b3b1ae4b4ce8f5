package com.work.app.uiCoreCompose.routing.popupWindow.impl

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge
import com.work.app.uiCoreCompose.routing.popupWindow.PopupWindowsHost
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute

/**
 * The popup windows of one compose area. Each host joins ComposePopupRoutingBridge when it is made,
 * so popups shown through the bridge reach it.
 */
class PopupWindowsHostImpl(override val id: String) : PopupWindowsHost {

    override val routes: SnapshotStateList<PopupWindowRoute> = mutableStateListOf()

    init {
        ComposePopupRoutingBridge.hosts.add(this)
    }

    override fun show(route: PopupWindowRoute) {
        routes.add(route)
    }

    override fun dismiss(route: PopupWindowRoute) {
        routes.remove(route)
    }

    override fun clear() {
        routes.clear()
    }
}
