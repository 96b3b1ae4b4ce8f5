/*
 * Hooks the notification details screen into navigation. The destination is built from a
 * serializable bundle that holds the message and a navigation command bundle. Composing the screen
 * first draws the base content, then the notification content, using injected link helpers and a
 * toolbar icon format derived from the command bundle.
 */
package com.work.app.ui.notificationReadFlow

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.work.api.model.Message
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.rememberTopBarBackgroundColorState
import com.work.app.navigation.NavigationDestination
import com.work.app.ui.notificationReadFlow.component.NotificationReadContent
import com.work.app.ui.notificationReadFlow.impl.NotificationReadViewModel
import kotlinx.serialization.Serializable
import org.koin.compose.koinInject

data class NotificationReadDestination(
    private val bundle: NotificationReadBundle,
) : NavigationDestination<NotificationReadViewModel>() {

    override val screen: Screen = Screen.NOTIFICATION_DETAILS
    /**
     * Read from the constructor bundle on each access, so it always matches what the destination
     * was built with.
     */
    override val mainNavCmdBundle: MainNavCmdBundle
        get() = bundle.mainNavCmdBundle

    @Composable
    override fun Content(
        viewModel: NotificationReadViewModel,
        modifier: Modifier,
    ) {
        BaseContent(viewModel, modifier)
        val customLinkify = koinInject<CustomLinkify>()
        val deepLinkAnalyzer = koinInject<DeepLinkAnalyzer>()
        val toolbarIconFormat = NavigationDestination.resolveToolbarIconFormat(mainNavCmdBundle)
        val topBarBackgroundColorState = rememberTopBarBackgroundColorState()
        // The view model handles user actions through the contract, and this destination listens
        // to the top bar.
        NotificationReadContent(
            contract = viewModel,
            customLinkify = customLinkify,
            modifier = modifier,
            topBarListener = this,
            deepLinkAnalyzer = deepLinkAnalyzer,
            toolbarIconFormat = toolbarIconFormat,
            topBarBackgroundColorState = topBarBackgroundColorState
        )
    }

    /**
     * Marked serializable, so Message and MainNavCmdBundle must be serializable as well.
     */
    @Serializable
    data class NotificationReadBundle(
        val message: Message,
        val mainNavCmdBundle: MainNavCmdBundle,
    )
}
