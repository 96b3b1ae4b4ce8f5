/*
 * Navigates to the FBroMoney screen through the main NavHost. Constructor flags are packed into a
 * MainNavCmdBundle for MainNavCmd. createRoute wraps that bundle in a FBroMoneyBundle, serialises
 * it to JSON, URL-encodes it into the route template and finishes the route with the no-anim
 * segment. executeCompose navigates to that route and, when closeCurrent is set, first removes the
 * current destination from the back stack.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.fbromoney.FBroMoneyDestination
import kotlinx.serialization.builtins.nullable

/**
 * Open "FBro"
 */
class FBroMoneyNavCmd(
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
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    private val closeCurrent: Boolean,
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
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH

    /**
     * {screen_bundle} is substituted in createRoute, and {no_anim} is left for withNoAnim.
     */
    override val route: String
        get() = "/f_bro_money/{screen_bundle}/{no_anim}"

    override val flowLabel: String = "Payments group"

    override val uniqueLabel: String = "BroMoney payment. Final screen"

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val screenBundle = FBroMoneyDestination.FBroMoneyBundle(
            mainNavCmdBundle = mainNavCmdBundle,
        )

        // Uri.encode escapes the JSON's braces, quotes and slashes, so the whole bundle stays
        // inside one path segment of the route.
        val routeBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                FBroMoneyDestination.FBroMoneyBundle.serializer().nullable,
                screenBundle,
            )
        )
        val routeWithArgument = route.replace(oldValue = "{screen_bundle}", newValue = routeBundle)
        // NavArgsHelper is brought into scope with `with` so its withNoAnim extension can complete
        // the route from the bundle's noAnim flag.
        return with(NavArgsHelper) { routeWithArgument.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Read before navigate, while the current destination is still the screen to close; it is
        // null when nothing is shown yet.
        val fromId = navHostController.currentDestination?.id
        val navOptions = if (closeCurrent) {
            navOptions {
                // Inclusive popUpTo removes the current destination too, so going back from
                // FBroMoney skips the screen that opened it; when fromId is null, only single-top
                // applies.
                if (fromId != null) popUpTo(fromId) { inclusive = true }
                launchSingleTop = true
            }
        } else {
            // Uses the navOptions property inherited from MainNavCmd unchanged.
            navOptions
        }

        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions,
        )
    }

    companion object {
        /**
         * Sample returned by createExample; closeCurrent = false keeps the opening screen on the
         * back stack.
         */
        private val EXAMPLE = FBroMoneyNavCmd(
            closeCurrent = false,
        )
    }
}
