/*
 * Describes the navigation command that opens the special-offers screen. The constructor packs its
 * flags into a MainNavCmdBundle for MainNavCmd. executeCompose turns the bundle it is handed into
 * a route with createRoute, then navigates the NavHostController with the inherited navOptions.
 * The screen is open without authorization, and by default its bottom menu is hidden.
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

class SpecialOffersNavCmd(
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
        hideOrdinarStrategy = hideOrdinarStrategy

    ),
) {

    override val route = "/special_offers/{screen_bundle}/{no_anim}"
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The bundle is serialized to JSON with the nullable serializer, then percent-encoded, so
        // a '/' or a brace in the JSON cannot split the route into extra path segments.
        val screenBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
        )
        // The replacement is case-sensitive and touches only {screen_bundle}; the resulting string
        // then goes through withNoAnim with the bundle's noAnim flag.
        return with(NavArgsHelper) { route.replace("{screen_bundle}", screenBundle, false).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override val zone: Zone = Zone.NOT_AUTH

    override val flowLabel: String = "Betting group"
    override val uniqueLabel: String = "Special offers"

    /**
     * Returns this same instance rather than a separate fixed example.
     */
    override fun createExample(): NavCmd = this

    public override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is built from the bundle argument, which need not be the bundle this command
        // was constructed with.
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions)
    }

    companion object {
    }

}
