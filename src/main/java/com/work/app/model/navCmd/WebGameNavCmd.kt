/*
 * Navigates the Compose graph to a web game screen identified by a WebGameBundle. The constructor
 * flags are packed into a MainNavCmdBundle for the parent, and by default the toolbar hides the
 * bottom menu and shows a back button. On execution, createRoute serializes the game bundle
 * together with that main bundle into the route string, and the host controller navigates to it
 * with the inherited navOptions.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.WebGameBundle
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.ui.webGameFlow.WebGameDestination
import kotlinx.serialization.builtins.nullable

/**
 * Navigate to online game
 */

class WebGameNavCmd(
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

    private val webGameBundle: WebGameBundle
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        toolbarConfig = toolbarConfig,
    )
) {

    override val zone: Zone = Zone.NOT_AUTH

    /**
     * Template with two placeholders. createRoute fills {screen_bundle} itself and passes the
     * result through withNoAnim with the noAnim flag.
     */
    override val route: String get() = "/web_game/{screen_bundle}/{no_anim}"

    override val uniqueLabel: String = "Web Game"

    override val flowLabel: String = "Web games group"

    /**
     * Returns a shared sample instance, not this command.
     */
    override fun createExample(): NavCmd = EXAMPLE

    override fun description(): String = "Web game with id = ${webGameBundle.id}"

    override fun executeCompose(context: Context, args: Map<String, Any?>, bundle: MainNavCmdBundle, navHostController: NavHostController) {
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Puts the game data and the navigation flags into one object, so the destination can read
        // both from a single route argument.
        val destinationBundle = WebGameDestination.WebGameDestinationBundle(
            webGameBundle = webGameBundle,
            mainNavCmdBundle = mainNavCmdBundle
        )

        // The JSON is URI-encoded so that slashes, braces or quotes in it cannot break the route's
        // path segment. The nullable serializer also accepts this non-null bundle.
        val screenBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                WebGameDestination.WebGameDestinationBundle.serializer().nullable,
                destinationBundle
            )
        )

        // Example: the bundle with id "1" becomes /web_game/ followed by the encoded JSON and the
        // {no_anim} segment, before withNoAnim is applied.
        return route
            .replace("{screen_bundle}", screenBundle)
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    companion object {
        /**
         * Sample built with every default flag and a game id of "1".
         */
        private val EXAMPLE = WebGameNavCmd(
            webGameBundle = WebGameBundle(
                id = "1",
            )
        )
    }
}
