/*
 * Builds the navigation command for the live matches screen, carrying a starting sport id
 * alongside the shared MainNavCmdBundle. Unlike the other arguments, sportId is kept as a
 * property. createRoute wraps it with whichever bundle it receives into a LiveMatchesBundle,
 * serializes that to JSON and URL-encodes it into the {screen_bundle} segment. It then passes the
 * route to NavArgsHelper.withNoAnim. executeCompose navigates to the result with the inherited
 * navOptions, and description reports the sport id.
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
import com.work.app.ui.liveFlow.LiveMatchesDestination
import java.io.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * By default coupon, FAB and not-auth buttons are allowed, the ToolbarConfig is the default one,
 * and the bottom menu entry is "live". The class also implements java.io.Serializable.
 */
class LiveMatchesNavCmd(
    private val sportId: Int = -1,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    isFabAllowed: Boolean = true,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    isCouponAllowed: Boolean = true,
    isNotAuthButtonsAllowed: Boolean = true,
    toolbarConfig: ToolbarConfig = ToolbarConfig(),
    bottomMenuEntry: String? = "live",
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        isFabAllowed = isFabAllowed,
        fromBackStack = fromBackStack,
        toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
),
    Serializable {
    override val zone: Zone = Zone.NOT_AUTH
    override val flowLabel: String = "Matches group"
    override val uniqueLabel: String = "Live matches"

    override val route = "/live_matches/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The default sportId of -1 is passed through unchanged as initialSportId.
        val bundle = LiveMatchesDestination.LiveMatchesBundle(
            initialSportId = sportId,
            mainNavCmdBundle = mainNavCmdBundle
        )
        // The bundle is passed in the route as URL-encoded JSON
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(LiveMatchesDestination.LiveMatchesBundle.serializer().nullable, bundle)
        )
        val screenRoute = route.replace("{screen_bundle}", encodedBundle)
        return with(NavArgsHelper) { screenRoute.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    /**
     * For a command built with defaults this yields "With initial sportId = -1".
     */
    override fun description(): String = "With initial sportId = $sportId"

    override fun createExample(): NavCmd = this

    companion object
}
