/*
 * Describes the navigation command that opens the sport games TV screen for an optional product.
 * createRoute wraps the product and the MainNavCmdBundle in a SportGamesTvDestinationBundle,
 * serializes it to percent-encoded JSON and puts it into the route. executeCompose then navigates
 * to that route. isSameDestination reverses the encoding on the current back-stack entry and
 * compares the stored product, so screens for different products count as different destinations.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.sportGamesTvFlow.SportGamesTvDestination

import kotlinx.serialization.builtins.nullable

class SportGamesTvNavCmd(
    private val product: String?,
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
    toolbarConfig: ToolbarConfig = ToolbarConfig(true, true)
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

    override val route = "/sport_games_tv/{screen_bundle}/{no_anim}"
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The product travels alongside the main bundle in the same screen_bundle argument, so it
        // can be read back from there, as isSameDestination does.
        val sportGamesTvDestinationBundle = SportGamesTvDestination.SportGamesTvDestinationBundle(
            initialProduct = product,
            mainNavCmdBundle = mainNavCmdBundle,
        )
        val screenBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                SportGamesTvDestination.SportGamesTvDestinationBundle.serializer().nullable,
                sportGamesTvDestinationBundle
            )
        )
        return with(NavArgsHelper) { route.replace("{screen_bundle}", screenBundle, false).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override val zone = Zone.NOT_AUTH
    override val flowLabel = "Web games group"
    /**
     * The product is part of the label; for example, product null gives "SportGamesTv
     * (product=null)".
     */
    override val uniqueLabel = "SportGamesTv (product=${product})"

    override fun createExample(): NavCmd = EXAMPLE

    public override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions)
    }

    override fun isSameDestination(currentBackStackEntry: NavBackStackEntry): Boolean {
        val currentRoute = currentBackStackEntry.destination.route
        // A null route makes the comparison null == false, which is false, so decoding still runs;
        // only a non-null route without sport_games_tv exits early.
        if (currentRoute?.contains("sport_games_tv") == false) return false
        // A missing arguments bundle or a missing screen_bundle leaves this null, while malformed
        // JSON makes decodeFromString throw.
        val currentSportGamesTvDestinationBundle = currentBackStackEntry.arguments?.getString("screen_bundle")
            ?.let {
                NavArgsHelper.json.decodeFromString(
                    SportGamesTvDestination.SportGamesTvDestinationBundle.serializer().nullable,
                    Uri.decode(it)
                )
            }
        // When nothing was decoded, the left side is null, so a command with product null matches;
        // for example, product "a" matches only a stored initialProduct "a".
        return currentSportGamesTvDestinationBundle?.initialProduct == product
    }

    companion object {
        private val EXAMPLE = SportGamesTvNavCmd(
            product = null,
        )
    }
}
