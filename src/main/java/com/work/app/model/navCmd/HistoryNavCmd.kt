/*
 * Navigates the Compose host to the bet history screen. The constructor folds the shared options
 * into a MainNavCmdBundle for the parent class and keeps only the history filter for itself.
 * createRoute joins a bundle with that filter, serialises the pair to JSON and URL-encodes it into
 * the route. executeCompose then navigates to that route with navOptions.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.HistoryFilter
import com.work.app.model.INITIAL_HISTORY_FILTER
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.historyFlow.AbstractHistoryDestination
import kotlinx.serialization.builtins.nullable

/**
 * Every parameter has a default, so HistoryNavCmd() is valid; bottomMenuEntry defaults to
 * "history".
 */
class HistoryNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(),
    bottomMenuEntry: String? = "history",
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    private val initialHistoryFilter: HistoryFilter? = null,
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        toolbarConfig = toolbarConfig,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        bottomMenuEntry = bottomMenuEntry,
        hideOrdinarStrategy = hideOrdinarStrategy,
    ),
) {

    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Bet history group"
    override val uniqueLabel = "Bet history"

    /**
     * Route pattern with two path placeholders; createRoute fills the same pattern.
     */
    override val route: String
        get() = "/bets_history/{screen_bundle}/{no_anim}"

    override fun createExample(): NavCmd = EXAMPLE

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // A null initialHistoryFilter falls back to INITIAL_HISTORY_FILTER. Uri.encode
        // percent-escapes braces, quotes, colons and slashes, so {"a":1} becomes %7B%22a%22%3A1%7D
        // and the JSON stays one path segment.
        val bundle = AbstractHistoryDestination.HistoryDestinationBundle(
            mainNavCmdBundle,
            initialHistoryFilter ?: INITIAL_HISTORY_FILTER,
        )
        // The screen bundle travels in the route as URL-encoded JSON
        val encodedBundle: String = Uri.encode(
            NavArgsHelper.json.encodeToString(
                AbstractHistoryDestination.HistoryDestinationBundle.serializer().nullable,
                bundle
            )
        )
        // Only {screen_bundle} is filled here; {no_anim} is left for withNoAnim to fill from the
        // bundle flag.
        return with(NavArgsHelper) {
            "/bets_history/{screen_bundle}/{no_anim}".replace("{screen_bundle}", encodedBundle).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    /**
     * The route comes from the bundle argument rather than the constructor's bundle, while the
     * filter still comes from this instance.
     */
    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions
        )
    }

    companion object {
        private val EXAMPLE = HistoryNavCmd()
    }
}
