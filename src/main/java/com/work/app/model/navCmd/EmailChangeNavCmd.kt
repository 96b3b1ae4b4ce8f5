/*
 * Describes the email-change screen as a navigation command. The constructor packs its flags into
 * a MainNavCmdBundle for MainNavCmd. executeCompose turns a bundle into a concrete route through
 * createRoute and navigates there. createRoute fills the {screen_bundle} placeholder of the
 * companion pattern with the bundle as percent-encoded JSON, then passes the result through
 * withNoAnim with the bundle's noAnim flag.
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
 * Each argument goes unchanged into the bundle field of the same name. With no arguments, every
 * Boolean is false, both nullable strings are null, the strategy is UI_AND_DATA and the toolbar is
 * ToolbarConfig(true, true).
 */
class EmailChangeNavCmd(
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

    /**
     * flowLabel is shared with the confirm, new-email and email-settings commands, while
     * uniqueLabel tells this screen apart.
     */
    override val flowLabel: String = "Profile group"
    override val uniqueLabel: String = "Change email"

    /**
     * The getter returns the const pattern, so the same text is reachable from an instance and
     * statically as EmailChangeNavCmd.route.
     */
    override val route: String
        get() = Companion.route

    companion object {
        const val route = "/settings_email_change/{screen_bundle}/{no_anim}"
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Uri.encode escapes braces, quotes and slashes, so JSON such as {"a":1} becomes
        // %7B%22a%22%3A1%7D and cannot split the path into extra segments.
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

    override fun createExample(): NavCmd = this

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        val route = createRoute(bundle)
        // The route is rebuilt from the bundle passed in, not from the one given to the
        // constructor.
        navHostController.navigate(route, navOptions)
    }
}
