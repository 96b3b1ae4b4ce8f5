/*
 * Navigates in Compose to the TwainSport screen, a destination in the web games group that needs
 * no authentication. The constructor flags are packed into one MainNavCmdBundle passed to
 * MainNavCmd, and by default that bundle hides the bottom menu and shows a back button. On
 * execution the bundle is turned into a route string and handed to the NavHostController with the
 * inherited navOptions.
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

class TwainSportNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    miniPlayerAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
        backButtonVisible = true,
    ),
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
        miniPlayerAllowed = miniPlayerAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {
    companion object {}

    /**
     * Returns this same instance rather than a fixed sample, so the example carries whatever flags
     * this command was built with.
     */
    override fun createExample(): NavCmd = this

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH

    override val flowLabel: String = "Web games group"

    override val uniqueLabel: String = "TwainSport"

    /**
     * createRoute fills {screen_bundle} itself and leaves the rest of the route to withNoAnim from
     * NavArgsHelper.
     */
    override val route: String = "/twain_sport/{screen_bundle}/{no_anim}"

    // The bundle is serialized to JSON and URL-encoded into the route placeholder
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String = with(NavArgsHelper) {
        // The nullable serializer still encodes this non-null bundle as a JSON object, and
        // Uri.encode escapes characters such as slashes and braces so the JSON stays inside one
        // path segment.
        route
            .replace(
                oldValue = "{screen_bundle}",
                newValue = Uri.encode(
                    json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
                )
            )
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    /**
     * The route is built from the bundle argument, not from the bundle given to the constructor.
     */
    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) = navHostController.navigate(createRoute(bundle), navOptions)
}
