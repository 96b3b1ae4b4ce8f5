/*
 * Describes navigation to the live videos screen inside the Compose nav graph, in the
 * not-authorised zone. The constructor folds its display flags into a MainNavCmdBundle that is
 * handed to MainNavCmd. executeCompose turns that bundle into a concrete route through createRoute
 * and navigates with the inherited navOptions. The route carries the whole bundle as one path
 * segment, so the receiving destination has to decode it with the same serializer and
 * NavArgsHelper.json setup.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import kotlinx.serialization.builtins.nullable

class LiveVideosNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(false, true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
    ),
) {

    override val zone = NavCmd.Zone.NOT_AUTH

    override val flowLabel = "Technical group"

    override val uniqueLabel = "Live videos"

    /**
     * This is the template registered for the destination, and createRoute fills the same
     * placeholders, so the two strings must stay identical.
     */
    override val route = "/live_videos/{screen_bundle}/{no_anim}"

    override fun createExample(): NavCmd {
        return this
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The bundle travels in the route as URL-encoded JSON
        val screenBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
        )
        // Only {screen_bundle} is replaced here, so the {no_anim} segment is still in the string
        // when withNoAnim receives the bundle's noAnim flag.
        return with(NavArgsHelper) { "/live_videos/{screen_bundle}/{no_anim}".replace("{screen_bundle}", screenBundle).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController,
    ) {
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    companion object
}
