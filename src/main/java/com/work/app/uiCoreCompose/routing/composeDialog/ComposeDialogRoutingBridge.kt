/*
 * Process-wide registry of dialog hosts that routes new dialogs to them. Hosts register and
 * unregister themselves, and showDialog picks targets by id or by registration order. The host
 * list is a plain ArrayList shared by every caller.
 */
package com.work.app.uiCoreCompose.routing.composeDialog

import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.app.uiCoreCompose.routing.model.ShowStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object ComposeDialogRoutingBridge : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = scopeContext

    private val scopeContext: CoroutineContext = Dispatchers.Default + Job()
    val hosts = arrayListOf<ComposeDialogsRoutingHost>()

    fun registerHost(
        dialogsHost: ComposeDialogsRoutingHost,
    ) {
        // A duplicate registration is ignored, so a host appears at most once and keeps the
        // position of its first registration.
        if (hosts.contains(dialogsHost)) return
        hosts.add(dialogsHost)
    }

    fun unregisterHost(
        dialogsHost: ComposeDialogsRoutingHost,
    ) {
        if (hosts.contains(dialogsHost).not()) return
        hosts.remove(dialogsHost)
    }

    /**
     * ById adds the route to every host with that id, since several may share one; ForLast targets
     * the most recently registered host, and with no hosts the route is dropped.
     */
    fun showDialog(route: ComposeDialogRoute, strategy: ShowStrategy) {
        when (strategy) {
            is ShowStrategy.ById -> hosts.filter { host ->
                host.id == strategy.id
            }.forEach { host -> host.addRoute(route) }

            is ShowStrategy.ForLast -> hosts.lastOrNull()?.addRoute(route = route)
        }
    }

    fun showDialogOnLastHost(route: ComposeDialogRoute) =
        showDialog(route = route, strategy = ShowStrategy.ForLast)
}
