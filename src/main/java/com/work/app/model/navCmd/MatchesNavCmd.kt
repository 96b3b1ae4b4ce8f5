/*
 * Opens a screen of matches chosen by a list of ids. createRoute serializes the ids, together with
 * the MainNavCmdBundle built from the constructor flags, into JSON. It escapes that JSON with
 * Uri.encode and puts it in the {screen_bundle} segment. executeCompose then navigates to that
 * route with the inherited navOptions. Nothing is written to a cache here, so the ids travel only
 * in the route.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.MatchesIds
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.matchesFlow.MatchesDestination
import kotlinx.serialization.builtins.nullable

/**
 * Unlike the single-match command, coupon and not-auth buttons are allowed by default.
 * isFabAllowed is also passed into the bundle here.
 */
class MatchesNavCmd(
    private val matchesIds: MatchesIds,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    isFabAllowed: Boolean = true,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = true,
    isNotAuthButtonsAllowed: Boolean = true,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        isFabAllowed = isFabAllowed,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        toolbarConfig = toolbarConfig,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
    )
){

    companion object {
        /**
         * Fixed sample with eight ids, returned as it is by createExample.
         */
        private val EXAMPLE = MatchesNavCmd(
            matchesIds = MatchesIds(
                listOf(
                    77599694,
                    79544613,
                    79544619,
                    79544615,
                    78858998,
                    78653132,
                    78653133,
                    78653134
                )
            )
        )
    }

    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel: String = "Matches group"
    override val uniqueLabel: String = "Matches (by ids)"
    override val route: String
        get() = "/matches/{screen_bundle}/{no_anim}"

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // matchesIds get no encoding of their own. Uri.encode escapes the JSON's braces, quotes,
        // colons and commas so the whole bundle fits in one path segment.
        return with(NavArgsHelper) { route.replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        MatchesDestination.MatchesBundle.serializer().nullable,
                        MatchesDestination.MatchesBundle(
                            matchesIds = matchesIds,
                            mainNavCmdBundle = mainNavCmdBundle
                        )
                    )
                )
            ).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Navigates at once, with no cache write beforehand.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions
        )
    }
}
