/*
 * Keeps a host's dialogs in a Compose snapshot list, so adding or removing routes recomposes
 * whatever reads getRoutes. Routes keep insertion order and duplicates are allowed.
 */
package com.work.app.uiCoreCompose.routing.composeDialog.impl

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

/** Хранилище диалоговых окон */
class ComposeDialogsRoutingHostImpl(
    id: String,
) : ComposeDialogsRoutingHost {
    private val hostId: String = id

    override val id: String
        get() = hostId

    private val routes: SnapshotStateList<ComposeDialogRoute> = mutableStateListOf()
    /**
     * This is the same list object as routes, so callers of getRoutes can change the host's state
     * directly.
     */
    private val routesView: SnapshotStateList<ComposeDialogRoute> = routes

    override fun removeRoute(route: ComposeDialogRoute) {
        // If a route was added twice, only its first equal occurrence is removed.
        routes.remove(route)
    }

    override fun addRoute(route: ComposeDialogRoute) {
        routes.add(route)
    }

    /** Удаляет первый диалог корзины из списка, если он есть */
    override fun removeBasketDialog() {
        // Matches on the route id; when several such dialogs exist, each call removes only the
        // earliest added one.
        val routeDialog = routes.find { dialog ->
            dialog.id == "BASKET_DIALOG_ID"
        } ?: return

        routes.remove(routeDialog)
    }

    override fun closeAll() {
        routes.clear()
    }

    override fun getRoutes() = routesView
}
