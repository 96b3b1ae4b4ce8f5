/*
 * Opens a settings screen whose only argument is the shared MainNavCmdBundle, with the toolbar
 * defaulting to menuBottomHidden = true. createRoute serializes the bundle to JSON, URL-encodes
 * it, puts it into the {screen_bundle} slot of the route and passes the string to
 * NavArgsHelper.withNoAnim. executeCompose builds that route from the bundle it receives and
 * navigates with the inherited navOptions.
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

class AppearanceSettingsNavCmd(
    noAnim:Boolean = false,
    forceOther:Boolean =false,
    menuItemKey: String? = null,
    fromBackStack:Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String?=null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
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
    override val uniqueLabel = "Appearance"
    override val route: String
        get() = "/appearance_settings/{screen_bundle}/{no_anim}"
    override val flowLabel = "Settings group"
    override val zone = Zone.NOT_AUTH

    override fun description(): String =
        "Change here settings such as: theme, components, navigation type"

    /**
     * The same instance serves as its own example, so no separate sample object is kept.
     */
    override fun createExample(): NavCmd  =
        this
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {

        // Escaping with Uri.encode keeps the JSON's quotes, braces and colons from breaking the
        // path. For example, {"a":1} becomes %7B%22a%22%3A1%7D.
        val bundleStr = Uri.encode(
            NavArgsHelper.json.encodeToString(
                MainNavCmdBundle.serializer().nullable,
                mainNavCmdBundle
            )
        )

        val fullRoute = route
            .replace("{screen_bundle}", bundleStr)

        // The {no_anim} segment is not replaced here; it is left to withNoAnim together with the
        // bundle's noAnim flag.
        return with(NavArgsHelper) { fullRoute.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions)
    }
}
