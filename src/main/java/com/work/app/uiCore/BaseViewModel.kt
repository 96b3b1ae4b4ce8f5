/*
 * Base view model that is its own coroutine scope on the IO dispatcher, sends navigation commands
 * to the shared pipeline from KoinHelper, and shows error messages. Coroutines launched from a
 * subclass run under a Job owned here, and onCleared cancels that Job, so none of them outlive the
 * view model. Navigation with events reports every event to the app report before it dispatches
 * the command.
 */
package com.work.app.uiCore

import androidx.lifecycle.ViewModel
import com.work.app.model.ErrorMessage
import com.work.app.model.FirstCall
import com.work.app.model.KoinHelper
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.logger
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.NotDevelopedDialogCmd
import com.work.app.model.toCDR
import com.work.app.report.AppReport
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel(), NavCmdEvents, CoroutineScope {


    private val job = Job()
    /**
     * Every coroutine launched on this scope runs on the IO dispatcher, not the main thread, so
     * state handed to views goes through postValue or a switch of context.
     */
    protected val scopeContext = Dispatchers.IO + job
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    val firstCall = FirstCall()

    open fun onStart() {}
    open fun onStop() {}

    init {
        logger.log("class: ${javaClass.simpleName}")
    }

    override fun navigate(key: String?, args: Map<String, Any?>, navCmd: NavCmd) {
        KoinHelper.navCmdPipeline.dispatch(navCmd, args)
    }

    override fun navigateWithEvents(key: String?, args: Map<String, Any?>, navCmdWithEvents: NavCmdWithEvents) {
        val appReport: AppReport = KoinHelper.appReport
        // All events are reported first, in list order, and the command is dispatched once after
        // them.
        navCmdWithEvents.events.forEach {
            appReport.logEvent(it)
        }
        KoinHelper.navCmdPipeline.dispatch(navCmdWithEvents.navCmd, args)
    }

    fun showError(errorMessage: ErrorMessage) {
        // Messages flagged as not developed open their own dialog, and every other message becomes
        // a dialog on the last compose host.
        if (errorMessage.isNotDevelopedYetMessage) {
            navigate(navCmd = NotDevelopedDialogCmd())
        } else {
            ComposeDialogRoutingBridge.showDialogOnLastHost(errorMessage.toCDR())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Children are cancelled first, then the Job itself, so no later launch on this scope can
        // start.
        job.cancelChildren()
        job.cancel()
        logger.log("class: ${javaClass.simpleName}")
    }
}
