/*
 * Navigates to the security settings screen by turning a MainNavCmdBundle into a concrete route
 * string. The constructor packs its flags into a MainNavCmdBundle for MainNavCmd, and the toolbar
 * defaults to menuBottomHidden = true. executeCompose passes the bundle it receives to createRoute
 * and then to NavHostController.navigate with navOptions. createRoute serializes the bundle to
 * JSON with NavArgsHelper.json, percent-encodes it, and substitutes it for {screen_bundle} in a
 * template that has to match route.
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
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim

class SecuritySettingsNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
    ),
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
        toolbarConfig = toolbarConfig,
        hideOrdinarStrategy = hideOrdinarStrategy,
    )
) {
    override val uniqueLabel: String = "Security"
    override val flowLabel: String = "Settings group"
    /**
     * Marked AUTH, while SettingsNavCmd in the same settings group is NOT_AUTH.
     */
    override val zone: Zone = Zone.AUTH

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is built from the bundle argument, not from the one given to the constructor,
        // so a caller can pass different flags for this call.
        navHostController.navigate(createRoute(bundle), navOptions);
    }

    override val route: String = "/settings_security/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Uri.encode escapes everything except letters, digits and _-!.~'()*, so the JSON's
        // slashes, braces and quotes become %XX escapes and the whole bundle fits in one path
        // segment.
        val encodedBundle = Uri.encode(NavArgsHelper.json.encodeToString(
            MainNavCmdBundle.serializer(),
            mainNavCmdBundle,
        ))
        // This template must match route. {no_anim} is left for withNoAnim to fill from the
        // bundle.
        return "/settings_security/{screen_bundle}/{no_anim}"
            .replace("{screen_bundle}", encodedBundle)
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    /**
     * The example is this instance, so it carries whatever flags it was built with.
     */
    override fun createExample(): NavCmd = this

    companion object
}
