/*
 * Registers the express bonus usual details dialog as a compose dialog route. Its content draws
 * that dialog, and on dismissal it passes the close result and this route to handleDialogClosed
 * along with the navigation command events.
 */
package com.work.app.ui.basketFlow.nested.expressBonusUsualDetailsDialog.model

import androidx.compose.runtime.Composable
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.ui.basketFlow.nested.expressBonusUsualDetailsDialog.ExpressBonusUsualDetailsDialog
import com.work.app.uiCoreCompose.routing.composeDialog.handleDialogClosed
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute

object UsualDetailsCDR : ComposeDialogRoute {
    /**
     * Uses the object's class name as the route id, so the id is fixed for this singleton.
     */
    override val id: String = javaClass.name

    @Composable
    override fun Content(
        navCmdEvents: NavCmdEvents,
        customLinkify: CustomLinkify,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ) {
        ExpressBonusUsualDetailsDialog(
            onDismissed = { handleDialogClosed(navCmdEvents, it, this) }
        )
    }
}
