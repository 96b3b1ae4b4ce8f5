/*
 * Builds the navigation command for the live games screen, which needs no data beyond the shared
 * MainNavCmdBundle. Constructor arguments are plain parameters used only to build that bundle for
 * MainNavCmd. The default toolbar hides the bottom menu and shows the back button. createRoute
 * serializes the bundle it receives straight to JSON, URL-encodes it into the {screen_bundle}
 * segment and leaves {no_anim} to NavArgsHelper.withNoAnim. executeCompose navigates to that route
 * with the inherited navOptions.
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
import kotlinx.serialization.builtins.nullable

class LiveGamesNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
        backButtonVisible = true,
    )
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
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {
    override val zone: Zone = Zone.NOT_AUTH
    override val flowLabel: String = "Web games group"
    override val uniqueLabel: String = "LiveGames"

    override val route = "/live_games/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The bundle is passed in the route as URL-encoded JSON
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
        )
        // Only {screen_bundle} is replaced here. Because Uri.encode has escaped every "/" in the
        // JSON, the route keeps its original segment count.
        val screenRoute = route.replace("{screen_bundle}", encodedBundle)
        return with(NavArgsHelper) { screenRoute.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    /**
     * Returns this same instance, so the example matches the arguments it was built with.
     */
    override fun createExample(): NavCmd = this

    companion object
}
