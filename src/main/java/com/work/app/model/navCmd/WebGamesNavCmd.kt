/*
 * Turns a request to open the web games screen into a navigation route and checks whether a back
 * stack entry already shows the same games page. createRoute wraps the held WebGamesBundle and the
 * given MainNavCmdBundle in a WebGamesDestinationBundle, serialises it to JSON with
 * NavArgsHelper.json and URI-encodes it into the screen_bundle segment. isSameDestination reverses
 * these steps, so both sides must use the same serializer and Uri encode/decode pair.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.work.api.model.WebGamePage
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.WebGamesBundle
import com.work.app.model.title
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.webGamesFlow.WebGamesDestination
import kotlinx.serialization.builtins.nullable

/**
 * Every constructor flag except webGamesBundle is passed into the MainNavCmdBundle given to
 * MainNavCmd; by default the bottom menu is hidden.
 */
class WebGamesNavCmd(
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
    private val webGamesBundle: WebGamesBundle,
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
            hideOrdinarStrategy = hideOrdinarStrategy,
            isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        )
    ) {
    override val uniqueLabel: String get() {
        return "Web games"
    }

    override val flowLabel: String get() {
        return "Web games group"
    }

    override val zone: NavCmd.Zone get() {
        return NavCmd.Zone.NOT_AUTH
    }

    /**
     * createRoute fills the screen_bundle placeholder and hands the result to withNoAnim.
     */
    override val route: String get() {
        return "/web_games/{screen_bundle}/{no_anim}"
    }

    override fun isSameDestination(currentBackStackEntry: NavBackStackEntry): Boolean {
        // A null route gives null == false, which is false, so such an entry is not rejected here
        // and goes on to the argument check.
        if (currentBackStackEntry.destination.route?.contains("web_games") == false) {
            return false
        }
        // With no screen_bundle argument the decoded bundle is null, and the comparison below then
        // returns false.
        val screenBundle = currentBackStackEntry.arguments?.getString("screen_bundle")
        val destinationBundle = if (screenBundle != null) {
            NavArgsHelper.json.decodeFromString(
                WebGamesDestination.WebGamesDestinationBundle.serializer().nullable,
                Uri.decode(screenBundle)
            )
        } else {
            null
        }
        // Only the games bundle is compared, so entries that differ only in MainNavCmdBundle flags
        // such as noAnim count as the same destination.
        return this.webGamesBundle == destinationBundle?.webGamesBundle
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = WebGamesDestination.WebGamesDestinationBundle(
            webGamesBundle = webGamesBundle,
            mainNavCmdBundle = mainNavCmdBundle
        )
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                WebGamesDestination.WebGamesDestinationBundle.serializer().nullable,
                bundle
            )
        )
        return with(NavArgsHelper) { "/web_games/{screen_bundle}/{no_anim}".replace("{screen_bundle}", encodedBundle).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is rebuilt from the bundle passed in, not the one from construction, together
        // with navOptions from the superclass.
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun description(): String {
        // The description is the title of the bundle's page.
        return webGamesBundle.page.title.unwrap()
    }

    companion object {
        /**
         * One shared instance built with all default flags and the V_SPORTS page is returned on
         * every createExample call.
         */
        private val EXAMPLE = WebGamesNavCmd(
            webGamesBundle = WebGamesBundle(
                WebGamePage.V_SPORTS,
            )
        )
    }
}
