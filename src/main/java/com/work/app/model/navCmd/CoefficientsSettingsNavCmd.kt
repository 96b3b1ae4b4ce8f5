/*
 * Describes the coefficients settings screen as a navigation command. The constructor packs its
 * flags into a MainNavCmdBundle and hands it to MainNavCmd. executeCompose passes a bundle to
 * createRoute to get a concrete route, then navigates the NavHostController there with the
 * inherited navOptions. The route getter gives the unfilled pattern whose placeholders createRoute
 * fills.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri

import androidx.navigation.NavHostController

import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim

import kotlinx.serialization.builtins.nullable

/**
 * By default every flag is false, the toolbar has menuBottomHidden set, and the strategy is
 * UI_AND_DATA.
 */
class CoefficientsSettingsNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    bottomMenuEntry: String? = null,
    scrollIfCurrent: Boolean = false,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true
    ),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
) : MainNavCmd(
    MainNavCmdBundle(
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
    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Settings group"
    override val uniqueLabel = "Coefficients"

    override fun createExample(): NavCmd = this

    /**
     * The nullable serializer encodes the bundle, and Uri.encode escapes characters such as / that
     * would otherwise split the path segment. NavArgsHelper's withNoAnim then receives the string
     * with bundle.noAnim.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The bundle is serialized to JSON and URL-escaped into the route placeholder
        return "/settings_coefficients/{screen_bundle}/{no_anim}"
            .replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
                ),
            )
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    /**
     * Builds the route from the bundle parameter, which need not be the bundle given at
     * construction. The context and args parameters are ignored.
     */
    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions = navOptions)
    }

    /**
     * This is the same pattern string that createRoute starts from. Changing one without the other
     * makes built routes stop matching this pattern.
     */
    override val route: String
        get() = "/settings_coefficients/{screen_bundle}/{no_anim}"

    companion object
}
