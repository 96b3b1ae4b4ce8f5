/*
 * Contract for a dialog host: an observable route list with add, remove and clear operations, plus
 * an id the bridge matches for ById showing.
 */
package com.work.app.uiCoreCompose.routing.composeDialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

/** API для хранилищ диалоговых окон */
interface ComposeDialogsRoutingHost {
    fun getRoutes(): SnapshotStateList<ComposeDialogRoute>
    fun addRoute(route: ComposeDialogRoute)
    fun removeBasketDialog()
    fun removeRoute(route: ComposeDialogRoute)
    fun closeAll()

    val id: String
}
