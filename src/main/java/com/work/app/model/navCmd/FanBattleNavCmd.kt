/*
 * Navigates to the FanBattle screen through the main NavHost. Constructor flags become the
 * MainNavCmdBundle for MainNavCmd, and the default toolbar hides the bottom menu and shows a back
 * button. createRoute serialises the bundle itself to JSON, with no screen-specific wrapper, and
 * URL-encodes it into the route. executeCompose then navigates there with the inherited options.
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
 * Open "FanBattle"
 */

class FanBattleNavCmd(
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

    override val uniqueLabel: String = "FanBattle"

    override val flowLabel: String = "Web games group"

    override val route: String
        get() = "/fan_battle/{screen_bundle}/{no_anim}"

    /**
     * The example is this very instance, so it carries whatever flags it was constructed with.
     */
    override fun createExample(): NavCmd = this

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The whole bundle, including toolbarConfig, travels inside the route, so adding or
        // renaming MainNavCmdBundle fields changes this encoded argument.
        val routeBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                MainNavCmdBundle.serializer().nullable,
                mainNavCmdBundle,
            )
        )
        // Only the bundle placeholder is filled here; {no_anim} is completed by withNoAnim on the
        // next line.
        val routeWithArgument = route.replace(oldValue = "{screen_bundle}", newValue = routeBundle)
        return with(NavArgsHelper) { routeWithArgument.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Uses the bundle passed in, not the one stored at construction, and unlike
        // FBroMoneyNavCmd it never pops the current destination.
        navHostController.navigate(
            route = createRoute(mainNavCmdBundle = bundle),
            navOptions = navOptions,
        )
    }

    companion object
}
