/*
 * Describes the email-confirmation screen as a navigation command and follows the same path as its
 * sibling commands. Constructor flags become a MainNavCmdBundle held by MainNavCmd. executeCompose
 * asks createRoute for a concrete route and hands it with navOptions to the NavHostController. The
 * route carries the whole bundle as encoded JSON in one path segment, and the {no_anim} part is
 * handled by withNoAnim.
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

/**
 * The defaults match EmailChangeNavCmd, including ToolbarConfig(true, true), and the parameter
 * order matches too, so positional calls line up between the two.
 */
class EmailConfirmNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(true, true),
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
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )
) {
    override val zone = Zone.AUTH

    override val flowLabel: String = "Profile group"
    /**
     * uniqueLabel is the only label that differs from the other email commands, which all use the
     * flow label "Profile group".
     */
    override val uniqueLabel: String = "Confirm email"

    override val route: String
        get() = Companion.route

    companion object {
        /**
         * Both placeholders must stay spelled exactly as createRoute searches for them; replace is
         * case-sensitive because of the false argument.
         */
        const val route = "/email_confirm/{screen_bundle}/{no_anim}"
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The nullable serializer accepts the non-null bundle and writes it as a JSON object.
        // with(NavArgsHelper) makes the helper the receiver, so withNoAnim can resolve against it.
        val nav = with(NavArgsHelper) { Companion.route.replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        MainNavCmdBundle.serializer().nullable,
                        mainNavCmdBundle
                    )
                ),
                false
            ).withNoAnim(mainNavCmdBundle.noAnim) }

        return nav
    }

    /**
     * Returns this instance rather than building a new command.
     */
    override fun createExample(): NavCmd = this

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        val route = createRoute(bundle)
        // navOptions is not built here but taken from the inherited command state.
        navHostController.navigate(route, navOptions)
    }
}
