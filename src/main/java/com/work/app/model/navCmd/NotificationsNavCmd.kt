/*
 * Builds a navigation command that opens the notifications list, limited to the AUTH zone. It can
 * optionally name one message through deferredMessageId. The constructor folds its flags into a
 * MainNavCmdBundle. createRoute wraps the id and a bundle into a NotificationsBundle, encodes it
 * as JSON, percent-escapes it into the path and lets NavArgsHelper fill the animation segment.
 * executeCompose builds that route from the bundle it is given and navigates with navOptions.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.notificationsFlow.NotificationsDestination
import kotlinx.serialization.encodeToString

class NotificationsNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    private val deferredMessageId: String? = null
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

    override val uniqueLabel: String = "Notifications (api based)"

    /**
     * createRoute repeats this literal when filling the placeholders, so both must change
     * together.
     */
    override val route: String
        get() = "/notifications/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = NotificationsDestination.NotificationsBundle(
            deferredMessageId = deferredMessageId,
            mainNavCmdBundle = mainNavCmdBundle
        )
        // The nullable type argument selects the serializer for NotificationsBundle?, and the
        // value passed is never null.
        val jsonBundle = NavArgsHelper.json.encodeToString<NotificationsDestination.NotificationsBundle?>(bundle)
        // Escaping keeps JSON characters such as slashes and braces from breaking the path
        // segment.
        val code = Uri.encode(jsonBundle)
        var route = "/notifications/{screen_bundle}/{no_anim}"
        route = route.replace("{screen_bundle}", code)
        return with(NavArgsHelper) { route.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(context: Context, args: Map<String, Any?>, bundle: MainNavCmdBundle, navHostController: NavHostController) {
        // Uses the bundle passed to this call rather than the constructor's bundle.
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions)
    }

    override fun createExample(): NavCmd = EXAMPLE

    companion object {
        /**
         * A shared sample with no deferred message, returned on every createExample call.
         */
        private val EXAMPLE = NotificationsNavCmd(deferredMessageId = null)
    }
}
