/*
 * Opens a screen whose only argument is the shared MainNavCmdBundle, with the toolbar defaulting
 * to menuBottomHidden = true. createRoute turns the bundle into JSON, URL-encodes it, puts it into
 * the route template and passes the string to NavArgsHelper.withNoAnim. executeCompose then
 * navigates to that route with the inherited navOptions.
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

class AllGamesNavCmd(
    noAnim:Boolean = false,
    forceOther:Boolean =false,
    menuItemKey: String? = null,
    fromBackStack:Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String?=null,
    isCouponAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    isNotAuthButtonsAllowed: Boolean = false,
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim =noAnim,
        forceOther =forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        toolbarConfig=toolbarConfig,
        scrollIfCurrent=scrollIfCurrent,
        bottomMenuEntry=bottomMenuEntry,
        isCouponAllowed=isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed=isNotAuthButtonsAllowed

    )
) {
    override val uniqueLabel = "AllGames"
    override val route: String
        get() = "/all_games/{screen_bundle}/{no_anim}"
    override val flowLabel = "Web games group"
    override val zone = Zone.NOT_AUTH

    /**
     * Returns this instance itself, so the example carries whatever options this command was built
     * with.
     */
    override fun createExample(): NavCmd = this
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {

        // The bundle is encoded directly with the MainNavCmdBundle serializer, because this screen
        // adds no fields of its own.
        val bundleStr = Uri.encode(
            NavArgsHelper.json.encodeToString(
                MainNavCmdBundle.serializer().nullable,
                mainNavCmdBundle
            )
        )

        // String.replace swaps every occurrence, but the template holds {screen_bundle} only once.
        val fullRoute = route
            .replace("{screen_bundle}", bundleStr)

        return with(NavArgsHelper) { fullRoute.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route comes from the bundle argument, which may differ from the one stored through
        // the constructor.
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions)
    }
}
