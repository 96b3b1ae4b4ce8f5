/*
 * Defines the navigation destination for the notifications history screen. It is built from a
 * serializable bundle that holds an optional deferred message id and the main navigation bundle.
 * Only the main bundle is read here, and it feeds both the mainNavCmdBundle override and the
 * toolbar icon format. Content composes the base content first and then the notifications UI,
 * passing in itself and the view model.
 */
package com.work.app.ui.notificationsFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.notificationsFlow.impl.NotificationsContent
import com.work.app.ui.notificationsFlow.impl.NotificationsViewModel
import com.work.app.ui.notificationsFlow.model.NotificationsConstants
import kotlinx.serialization.Serializable

internal class NotificationsDestination(
    bundle: NotificationsBundle
) :
    NavigationDestination<NotificationsViewModel>() {

    /**
     * Because deferredMessageId is nullable, the bundle can be built without a message to open.
     */
    @Serializable
    data class NotificationsBundle(
        val deferredMessageId: String?,
        val mainNavCmdBundle: MainNavCmdBundle
    )

    override val mainNavCmdBundle: MainNavCmdBundle = bundle.mainNavCmdBundle

    override val screen: Screen = NotificationsConstants.notificationsHistoryScreen

    @Composable
    override fun Content(
        viewModel: NotificationsViewModel,
        modifier: Modifier
    ) {
        // Composed before NotificationsContent inside the same scope.
        BaseContent(viewModel, modifier)
        NotificationsContent(
            modifier,
            mainNavCmdBundle.resolveToolbarIconFormat(),
            this,
            viewModel,
            rememberTopBarBackgroundColorState()
        )
    }
}
