package com.work.app.uiCoreCompose.routing.popupWindow

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute

interface PopupWindowsHost {

    val id: String

    /**
     * A snapshot list, so readers such as PopupWindowsList recompose when routes change.
     */
    val routes: SnapshotStateList<PopupWindowRoute>

    // Показать popup
    fun show(route: PopupWindowRoute)

    // Закрытие конкретного объекта
    fun dismiss(route: PopupWindowRoute)

    // Полностью очистить этот host
    fun clear()
}
