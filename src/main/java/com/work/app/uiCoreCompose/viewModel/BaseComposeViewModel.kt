/*
 * Sends navigation and dialogs from Compose view models through app-wide services instead of a
 * screen-local navigator. Navigation commands go to the Koin-held pipeline, and any events
 * attached to a command are logged first. Alert and error dialogs are built by running a builder
 * lambda, converted and handed to ComposeDialogRoutingBridge. Clearing the view model cancels the
 * coroutines of its scope.
 */
package com.work.app.uiCoreCompose.viewModel

import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.KoinHelper
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.navCmd.NavCmd
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.report.AppReport
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCoreCompose.components.alertDialog.model.toAlertCdr
import com.work.app.uiCoreCompose.components.alertDialog.util.AlertDialogModelBuilder
import com.work.app.uiCoreCompose.components.error.util.ErrorUiStateBuilder
import com.work.app.uiCoreCompose.components.error.util.toErrorCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

abstract class BaseComposeViewModel() : BaseViewModel() {

    /**
     * The destination string is ignored; only navCmd and args reach the pipeline, so the command
     * itself decides the route.
     */
    override fun navigate(destination: String?, args: Map<String, Any?>, navCmd: NavCmd) {
        KoinHelper.navCmdPipeline.dispatch(navCmd, args)
    }

    override fun navigateWithEvents(destination: String?, args: Map<String, Any?>, navCmdWithEvents: NavCmdWithEvents) {
        val appReport: AppReport = KoinHelper.appReport
        // Each event is logged before dispatch, so it is recorded before the command runs.
        navCmdWithEvents.events.forEach {
            appReport.logEvent(it)
        }
        KoinHelper.navCmdPipeline.dispatch(navCmdWithEvents.navCmd, args)
    }

    /**
     * Runs the caller's lambda on a fresh builder, converts the built model to a dialog CDR and
     * shows it on the bridge's last host; the caller never holds the model.
     */
    fun showAlertDialog(block: AlertDialogModelBuilder.() -> Unit) {
        val builder = AlertDialogModelBuilder()
        builder.block()
        val model = builder.build()
        val cdr = model.toAlertCdr()
        ComposeDialogRoutingBridge.showDialogOnLastHost(cdr)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the job in the view model's coroutine context, then each of its child jobs, so
        // coroutines launched in this scope stop once the view model is cleared.
        this.coroutineContext.cancel()
        this.coroutineContext[Job]?.children?.forEach {
            it.cancel()
        }
    }

    companion object {
        @JvmStatic
        fun hideOrdinar(model: BaseComposeViewModel) {
            // The strategy is fixed to UI_AND_DATA for every caller.
            val strategy = HideOrdinarStrategy.UI_AND_DATA
            GlobalEventsHolder.sendShowHideOrdinarEvent(ShowHideOrdinarEvent.HideOrdinar(strategy))
        }

        @JvmStatic
        fun showErrorDialog(block: ErrorUiStateBuilder.() -> Unit) {
            val builder = ErrorUiStateBuilder()
            builder.block()
            ComposeDialogRoutingBridge.showDialogOnLastHost(builder.build().toErrorCDR())
        }
    }
}
