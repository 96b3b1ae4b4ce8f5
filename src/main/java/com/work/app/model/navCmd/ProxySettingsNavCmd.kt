/*
 * Defines the proxy settings screen as a Compose navigation command in the not-authenticated zone.
 * The constructor packs its display and behaviour flags into a MainNavCmdBundle for the MainNavCmd
 * base. createRoute turns any such bundle into a concrete route string. executeCompose navigates
 * the NavHostController to that route with the base navOptions.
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

class ProxySettingsNavCmd(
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
    MainNavCmdBundle(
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
    )
) {
    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.NOT_AUTH
    override val flowLabel: String
        get() = "Settings group"
    override val uniqueLabel: String
        get() = "Proxy"

    /**
     * The command returns itself as its example instance, which works because every constructor
     * parameter has a default.
     */
    override fun createExample(): NavCmd {
        return this
    }

    override val route: String
        get() = "/settings_proxy/{screen_bundle}/{no_anim}"

    /**
     * Fills the {screen_bundle} placeholder, matched case-sensitively because the third argument
     * is false, with the bundle. The bundle is serialized to JSON by NavArgsHelper.json and then
     * passed through Uri.encode, so slashes and braces in the JSON cannot split the path. The
     * result then goes to NavArgsHelper's withNoAnim together with the bundle's noAnim flag.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        return with(NavArgsHelper) {
            route.replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
                ),
                false
            ).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    /**
     * Builds the route from the bundle passed in, not from the one given to the constructor;
     * context and args are not read here.
     */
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
