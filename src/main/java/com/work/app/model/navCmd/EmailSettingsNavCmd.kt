/*
 * Describes the email-settings overview screen as a navigation command. The constructor gathers
 * flags into a MainNavCmdBundle passed to MainNavCmd. createRoute encodes a bundle into the
 * "/settings_email/…" pattern, and executeCompose navigates to the result with navOptions. Unlike
 * its siblings, it defaults to a toolbar built from menuBottomHidden = true.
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
 * toolbarConfig comes before hideOrdinarStrategy here, the reverse of the other email commands, so
 * positional callers must follow this order or use named arguments.
 */
class EmailSettingsNavCmd(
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
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )
) {
    override val zone = Zone.AUTH

    override val flowLabel: String = "Profile group"
    /**
     * The labels pair the shared "Profile group" flow with a name unique among these commands.
     */
    override val uniqueLabel: String = "About email"

    override val route: String
        get() = Companion.route

    companion object {
        /**
         * The pattern is close to "/settings_email_change/…" but differs in its first segment, so
         * each screen has a distinct route.
         */
        const val route = "/settings_email/{screen_bundle}/{no_anim}"
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The string first has {screen_bundle} replaced by the URI-encoded JSON of the bundle, and
        // only then goes through withNoAnim with the bundle's noAnim value.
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
        // The route is built on each call, so it always reflects the bundle passed in.
        navHostController.navigate(route, navOptions)
    }
}
