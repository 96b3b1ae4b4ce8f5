/*
 * Renders the dialogs of one routing host inside a composition and carries out what a dialog asks
 * for once it closes. showDialogs reads the host's routes, drops the two guide dialog types when
 * the current activity's intent sets a boolean extra, and draws each remaining route.
 * handleDialogClosed dispatches the close outcome to another dialog, a popup, an action, a
 * navigation command or an executable. It then removes the closed route from every host registered
 * on the bridge, while executeAction walks nested action lists recursively.
 */
package com.work.app.uiCoreCompose.routing.composeDialog

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.Action
import com.work.app.model.CustomLinkify
import com.work.app.model.OnClosedWith
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.guideMatchTypeFlow.model.GuideMatchTypeCDR
import com.work.app.ui.guideThemeAndNavStyleFlow.model.GuideThemeAndNavStyleCDR
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.app.uiCoreCompose.routing.popupWindow.ComposePopupRoutingBridge

@Composable
fun showDialogs(
    navCmdEvents: NavCmdEvents,
    customLinkify: CustomLinkify,
    deepLinkAnalyzer: DeepLinkAnalyzer,
    dialogRoutingHost: ComposeDialogsRoutingHost,
) {
    // The activity is null when none is present in the composition; the filter then keeps every
    // route.
    val activity = LocalActivity.current
    dialogRoutingHost.getRoutes()
        .filter { dialog ->
            val additionalDialog =
                activity?.intent?.getBooleanExtra("FILTER_ADDITIONAL_DIALOGS", false) == true
            // For example, with the extra set to true a GuideMatchTypeCDR route is dropped and any
            // other route passes.
            if (additionalDialog) {
                (dialog is GuideMatchTypeCDR || dialog is GuideThemeAndNavStyleCDR).not()
            } else true
        }
        .forEach { dialogRoute ->
            dialogRoute.Content(navCmdEvents, customLinkify, deepLinkAnalyzer)
        }
}

/**
 * Runs depth-first in list order: ActionList [A, ActionList [B], C] executes A, then B, then C,
 * and ById does nothing.
 */
fun executeAction(events: NavCmdEvents, action: Action) {
    when (action) {
        is Action.ActionList -> {
            action.list.forEach { executeAction(events, action = it) }
        }

        is Action.ByNavCmd<*> -> {
            events.navigate(navCmd = action.navCmd)
        }

        is Action.ById -> Unit
        is Action.Executable -> action.value.execute()
    }
}

/** Обработчик действий, выполняемых после закрытия диалога [ComposeDialog] */
fun handleDialogClosed(
    navCmdEvents: NavCmdEvents,
    onClosedWith: OnClosedWith,
    tempComposeRoute: ComposeDialogRoute,
) {
    when (onClosedWith) {
        is OnClosedWith.WithComposeDialogRoute -> {
            // The follow-up dialog goes to the last registered host, which need not be the host
            // that showed the closed dialog.
            ComposeDialogRoutingBridge.showDialogOnLastHost(
                route = onClosedWith.route,
            )
        }

        is OnClosedWith.WithPopupWindowRoute -> {
            ComposePopupRoutingBridge.showForLast(route = onClosedWith.route)
        }

        is OnClosedWith.WithAction -> {
            executeAction(events = navCmdEvents, action = onClosedWith.action)
        }

        is OnClosedWith.WithNavCmd -> {
            navCmdEvents.navigate(navCmd = onClosedWith.navCmd)
        }

        is OnClosedWith.WithExecutable -> {
            onClosedWith.executable.execute()
        }

        is OnClosedWith.WithNothing -> {}
    }
    // Removal happens after the follow-up is dispatched and runs on every host; hosts that never
    // held the route are left unchanged.
    ComposeDialogRoutingBridge.hosts.forEach { host ->
        host.removeRoute(route = tempComposeRoute)
    }
}
