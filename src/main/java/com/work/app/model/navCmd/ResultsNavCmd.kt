/*
 * Navigates to the match results screen, passing an initial sport id along with the shared
 * navigation flags. The constructor folds all display flags into a MainNavCmdBundle handed to
 * MainNavCmd. executeCompose gets a route string from createRoute and navigates with navOptions.
 * createRoute serializes a ResultsBundle to JSON, URL-encodes it into the {screen_bundle} slot,
 * and lets withNoAnim handle the {no_anim} slot.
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
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.ui.resultsFlow.ResultsDestination
import kotlinx.serialization.builtins.nullable

/**
 * sportId defaults to -1 and is passed unchanged as initialSportId. The default toolbar hides the
 * bottom menu.
 */
class ResultsNavCmd(
    private val sportId: Int = -1,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA

) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        bottomMenuEntry = bottomMenuEntry,
        toolbarConfig = toolbarConfig,
        hideOrdinarStrategy = hideOrdinarStrategy
    )
) {

    override val zone: Zone = Zone.NOT_AUTH

    override val flowLabel: String = "Matches group"

    override val uniqueLabel: String = "Matches results"

    /**
     * The example is this instance itself, so it carries whatever arguments it was built with.
     */
    override fun createExample(): NavCmd = this

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is built from the bundle argument plus this instance's sportId.
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    override val route: String
        get() = "/match_results/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {

        val bundle = ResultsDestination.ResultsBundle(
            initialSportId = sportId,
            mainNavCmdBundle = mainNavCmdBundle
        )

        // Uri.encode escapes slashes, quotes and braces in the JSON so the whole payload stays in
        // one path segment; without it, a '/' inside a string value would split the route. The
        // nullable serializer accepts the non-null bundle as is.
        val arg = Uri.encode(
            NavArgsHelper.json.encodeToString(
                serializer = ResultsDestination.ResultsBundle.serializer().nullable, value = bundle
            )
        )

        // Example: sportId 4 gives /match_results/ followed by the encoded JSON of
        // ResultsBundle(initialSportId = 4, ...). The {no_anim} segment is then filled by
        // withNoAnim from the noAnim flag.
        return route.replace("{screen_bundle}", arg)
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    override fun description(): String {

        return "Matches results that can be filtered by day, with initial sportId = $sportId"
    }
}
