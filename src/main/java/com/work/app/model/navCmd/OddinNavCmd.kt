/*
 * Builds the navigation command that opens the Oddin screen. The constructor splits its arguments
 * in two: the shared flags go into a MainNavCmdBundle handed to MainNavCmd, and the game, sport,
 * tournament and title go into a private OddinBundle. createRoute joins both bundles, serializes
 * them to JSON, URL-encodes the result and puts it into the route template. executeCompose
 * navigates the NavHostController to that filled route with the inherited navOptions.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.olimp.app.R
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.OddinBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.oddinFlow.OddinDestination
import kotlinx.serialization.builtins.nullable

class OddinNavCmd(
    gameId: String?,
    sportId: Int?,
    tournamentId: Int?,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    miniPlayerAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    titleTW: TextWrapper = R.string.oddin.toTextWrapper(),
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
    /**
     * Screen-specific arguments that MainNavCmdBundle does not carry. They are fixed at
     * construction, so every route built by this command holds the same ids and title.
     */
    private val oddinBundle = OddinBundle(
        gameId = gameId,
        titleTW = titleTW,
        sportId = sportId,
        tournamentId = tournamentId,
    )

    /**
     * Template with two placeholders, both filled by createRoute. {screen_bundle} is replaced
     * there directly, and {no_anim} is filled through withNoAnim.
     */
    override val route: String
        get() = "/oddin/{screen_bundle}/{no_anim}"

    override val zone: NavCmd.Zone
        get() = NavCmd.Zone.NOT_AUTH

    override val flowLabel: String
        get() = "Web games group"

    /**
     * Computed once from the constructor argument; a null gameId gives the label "Oddin (null)"
     * through Kotlin's string template.
     */
    override val uniqueLabel: String = "Oddin ($gameId)"

    override fun description(): String {
        // Null ids are printed as the text "null".
        return "with game id = ${oddinBundle.gameId}, sport id = ${oddinBundle.sportId}, tournament id = ${oddinBundle.tournamentId}"
    }

    override fun createRoute(
        mainNavCmdBundle: MainNavCmdBundle
    ): String {
        // The destination bundle pairs the fixed oddinBundle with whatever MainNavCmdBundle the
        // caller passes in, not necessarily the one given to the superclass.
        val bundle = OddinDestination.OddinDestinationBundle(oddinBundle, mainNavCmdBundle)
        // The bundle travels inside the route as URL-escaped JSON
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                OddinDestination.OddinDestinationBundle.serializer().nullable,
                bundle
            )
        )
        // {no_anim} is still unfilled at this point and goes to withNoAnim together with the
        // noAnim flag.
        return with(NavArgsHelper) {
            "/oddin/{screen_bundle}/{no_anim}".replace("{screen_bundle}", encodedBundle)
                .withNoAnim(mainNavCmdBundle.noAnim)
        }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is rebuilt from the bundle passed to this call, so noAnim and the other shared
        // flags come from that argument.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions,
        )
    }

    override fun createExample(): NavCmd {
        return this
    }

    companion object {
        /**
         * Sample instance with all three ids null and every other argument at its default,
         * including the title from R.string.oddin.
         */
        private val EXAMPLE = OddinNavCmd(
            gameId = null,
            sportId = null,
            tournamentId = null,
        )
    }
}
