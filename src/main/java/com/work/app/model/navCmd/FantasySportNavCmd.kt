/*
 * Navigates to the FantasySport screen through the main NavHost. Its constructor, route building
 * and navigation mirror FanBattleNavCmd; only the route path and the labels differ. The
 * MainNavCmdBundle is serialised to JSON, URL-encoded into {screen_bundle} and finished by
 * withNoAnim. executeCompose then navigates with the navOptions inherited from MainNavCmd.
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
 * Open "FantasySport"
 */

class FantasySportNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
        backButtonVisible = true,
    ),
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        toolbarConfig = toolbarConfig
    )
) {
    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH

    override val uniqueLabel: String = "FantasySport"

    override val flowLabel: String = "Web games group"

    override val route: String
        get() = "/fantasy_sport/{screen_bundle}/{no_anim}"

    /**
     * Returns the instance itself rather than a fixed sample, so the example reflects this
     * command's own flags.
     */
    override fun createExample(): NavCmd = this

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Uri.encode keeps the serialised bundle within one path segment, so JSON characters
        // cannot split the route.
        val routeBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                MainNavCmdBundle.serializer().nullable,
                mainNavCmdBundle,
            )
        )
        // Only the first placeholder is replaced here; the no-anim segment is left for withNoAnim.
        val routeWithArgument = route.replace(oldValue = "{screen_bundle}", newValue = routeBundle)
        return with(NavArgsHelper) { routeWithArgument.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is rebuilt from the given bundle on each call, and the back stack is changed
        // only by the inherited navOptions.
        navHostController.navigate(
            route = createRoute(mainNavCmdBundle = bundle),
            navOptions = navOptions,
        )
    }

    companion object
}
