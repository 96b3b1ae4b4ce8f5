/*
 * Builds a navigation command for a championship's matches screen in the Compose navigation host.
 * The private parameters and filter strategy are combined with the base MainNavCmdBundle into one
 * destination bundle. That bundle is serialized to JSON, URI-encoded and placed into the route's
 * screen_bundle segment. Unlike the casino command, this one has no isSameDestination override.
 * Its defaults also differ: the FAB, coupon and not-auth buttons are allowed, and the toolbar only
 * hides the bottom menu.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.api.ext.toSport
import com.work.api.model.Championship
import com.work.app.model.ChampMatchesFilterStrategy
import com.work.app.model.ChampMatchesParameters
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.champMatchesFlow.ChampMatchesDestination
import kotlinx.serialization.builtins.nullable

class ChampMatchesNavCmd(

    private val champMatchesParameters: ChampMatchesParameters,
    private val champMatchesFilterStrategy: ChampMatchesFilterStrategy,

    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    isFabAllowed : Boolean = true,
    fromBackStack : Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed : Boolean = true,
    isNotAuthButtonsAllowed : Boolean = true,

    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
    ),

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
) {

    companion object {
        /**
         * Fixed sample values for createExample: a sport built with toSport() and a championship
         * with id 123456, empty name and comment, and no match count.
         */
        private val EXAMPLE = ChampMatchesNavCmd(
            champMatchesFilterStrategy = ChampMatchesFilterStrategy.LIVE_VIDEOS_STATISTICS_FILTERS,
            champMatchesParameters = ChampMatchesParameters.forLineAndLive(
                sport = 1.toSport(),
                championship = Championship(id = 123456L, name = "", comment = "", matchesCount = null),
            ),
            bottomMenuEntry = null,
        )
    }

    override fun createExample(): NavCmd = EXAMPLE

    override val uniqueLabel: String = "Championship matches"

    override val flowLabel: String = "Matches group"

    override val route: String
        get() = "/champ_matches/{screen_bundle}/{no_anim}"

    override val zone: Zone = Zone.NOT_AUTH

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Arguments are positional, so their order must match the ChampMatchesDestinationBundle
        // constructor: filter strategy, then the main bundle, then the parameters.
        val bundle = ChampMatchesDestination.ChampMatchesDestinationBundle(
            champMatchesFilterStrategy,
            mainNavCmdBundle,
            champMatchesParameters,
        )

        // Encoding keeps JSON characters such as '/' and braces from splitting or breaking the
        // path segment.
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                ChampMatchesDestination.ChampMatchesDestinationBundle.serializer().nullable,
                bundle,
            )
        )

        // The literal must match the route property. The {no_anim} part is left to withNoAnim.
        return with(NavArgsHelper) { "/champ_matches/{screen_bundle}/{no_anim}".replace("{screen_bundle}", encodedBundle).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Navigates with the navOptions inherited from the base class.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions,
        )
    }
}
