/*
 * Opens the balance screen under the profile route. The constructor copies its arguments into a
 * MainNavCmdBundle for MainNavCmd. In Compose, createRoute serializes that bundle into the route
 * string and the NavHostController navigates to it.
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

/**
 * Defaults here set this screen's toolbar and bottom-menu behaviour unless the caller overrides
 * them; only the bundle built from them reaches navigation.
 */
class BalanceNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(false, true, false),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    isNotAuthButtonsAllowed: Boolean = false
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
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )
) {
    /**
     * The placeholders in this pattern must match the template in createRoute, because the route
     * is filled in by plain text replacement of {screen_bundle} and {no_anim}.
     */
    override val route: String
        get() = "/profile/{screen_bundle}/{no_anim}"
    override val zone: NavCmd.Zone = NavCmd.Zone.AUTH

    override val flowLabel = "Profile group"
    override val uniqueLabel = "Balance"

    /**
     * The route is rebuilt from the bundle passed in, not from the constructor values, and
     * navOptions comes from the base class.
     */
    override fun executeCompose(context: Context, args: Map<String, Any?>, bundle: MainNavCmdBundle, navHostController: NavHostController) {
        navHostController.navigate(createRoute(bundle), navOptions = navOptions)
    }

    /**
     * The bundle is written as JSON and URI-encoded so its quotes, braces and slashes stay inside
     * one path segment; for example {"noAnim":true} becomes %7B%22noAnim%22%3Atrue%7D. withNoAnim
     * then fills the no_anim placeholder.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String = with(NavArgsHelper) {
        "/profile/{screen_bundle}/{no_anim}".replace(
            "{screen_bundle}",
            Uri.encode(NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)),
            false
        ).withNoAnim(mainNavCmdBundle.noAnim) }

    /**
     * The example is this same instance, so it carries whatever bundle it was built with.
     */
    override fun createExample(): NavCmd = this

    companion object
}
