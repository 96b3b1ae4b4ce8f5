/*
 * Handles the two actions on the notification details screen. Each one logs an analytics event
 * tagged with the shown message's id and the notification details screen. It then sends a
 * navigation command through execute, which hands it to the base view model's navigate.
 */
package com.work.app.ui.notificationReadFlow.impl

import com.work.api.model.Message
import com.work.app.model.Screen
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.RulesNavCmd
import com.work.app.model.navCmd.SupportNavCmd
import com.work.app.report.AppReport
import com.work.app.report.event.ClickNotificationsRulesEvent
import com.work.app.report.event.ClickSource
import com.work.app.report.event.ClickSupportEvent
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.ui.notificationReadFlow.NotificationReadContract
import com.work.app.uiCoreCompose.viewModel.BaseComposeViewModel

class NotificationReadViewModel(
    val message: Message,
    private val appReport: AppReport
) : BaseComposeViewModel(), NotificationReadContract {

    /**
     * Logs a support click from the toolbar source, passing the message id in a map under
     * notification_id, and then opens support navigation.
     */
    override fun onBackClick() {
        appReport.logEvent(
            ClickSupportEvent(
                Screen.NOTIFICATION_DETAILS,
                ClickSource.TOOLBAR,
                hashMapOf("notification_id" to message.id)
            )
        )
        execute(navCmd = SupportNavCmd())
    }

    /**
     * Both click handlers navigate through this one method.
     */
    override fun execute(navCmd: NavCmd) {
        navigate(navCmd = navCmd)
    }

    /**
     * Records a rules click for this message before it routes to the rules command.
     */
    override fun onRetryClick() {
        appReport.logEvent(
            ClickNotificationsRulesEvent(
                message.id,
                Screen.NOTIFICATION_DETAILS,
            )
        )
        execute(navCmd = RulesNavCmd())
    }
}
