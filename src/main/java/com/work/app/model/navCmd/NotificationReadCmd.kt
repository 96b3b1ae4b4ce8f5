/*
 * Builds a navigation command that opens the reading screen for one notification and carries the
 * whole Message object rather than an id. Its zone is AUTH. The constructor folds its flags into a
 * MainNavCmdBundle. createRoute serializes the message with a bundle into a
 * NotificationReadBundle, URL-encodes the JSON into the path and fills the animation segment
 * through NavArgsHelper. executeCompose builds that route from the bundle it is given and
 * navigates with the inherited navOptions.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.api.model.Message
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.messageExample
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.notificationReadFlow.NotificationReadDestination
import kotlinx.serialization.encodeToString

class NotificationReadCmd(
    private val message: Message,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        toolbarConfig = toolbarConfig
    )
) {
    override val zone = Zone.AUTH

    override val flowLabel: String = "Profile group"

    override val uniqueLabel: String = "Notification (api based)"

    override val route: String
        get() = "/notification_read/{screen_bundle}/{no_anim}"

    /**
     * Relies on Message's toString, so the text shows whatever that produces.
     */
    override fun description() = "Object = $message"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = NotificationReadDestination.NotificationReadBundle(
            message = message,
            mainNavCmdBundle = mainNavCmdBundle
        )
        // The whole Message is embedded, so it must be serializable by NavArgsHelper.json. The
        // route also grows with the size of the message.
        val jsonBundle = NavArgsHelper.json.encodeToString<NotificationReadDestination.NotificationReadBundle?>(bundle)
        val code = Uri.encode(jsonBundle)
        var route = "/notification_read/{screen_bundle}/{no_anim}"
        route = route.replace("{screen_bundle}", code)
        // withNoAnim fills the remaining {no_anim} placeholder from the noAnim flag.
        return with(NavArgsHelper) { route.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(context: Context, args: Map<String, Any?>, bundle: MainNavCmdBundle, navHostController: NavHostController) {
        // Uses the bundle passed to this call, not the one given to the constructor.
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions)
    }

    override fun createExample(): NavCmd = EXAMPLE

    companion object {
        /**
         * A shared sample built from messageExample, returned on every createExample call.
         */
        private val EXAMPLE = NotificationReadCmd(messageExample)
    }
}
