/*
 * Opens the screen of a single match, identified by matchId. The constructor gathers the UI flags
 * into a MainNavCmdBundle for the parent. The match data then takes two paths: createRoute puts
 * matchId, that bundle and any video info into the route as URL-encoded JSON, and executeCompose
 * writes the rest to the match cache before navigating. isSameDestination reads the JSON back from
 * a back-stack entry to compare match ids.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.work.api.model.Match
import com.work.api.model.MatchType
import com.work.app.model.Defaults
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.KoinHelper
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.MatchChain
import com.work.app.model.MatchScreenBundle
import com.work.app.model.Screen
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.matchFlow.MatchDestination
import com.work.videosapi.model.MatchVideoInfo
import com.work.videosapi.model.MatchVideoUIFormat
import kotlinx.serialization.builtins.nullable
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * isCouponAllowed defaults to true for every type but RESULTS, and also when match is null,
 * because null != RESULTS.
 */
class MatchNavCmd(
    private val match: Match?,
    private val matchId: Long,
    private val fromScreen: Screen,
    private val matchChain: MatchChain,
    private val skipIfOpened: Boolean = false,
    private val matchVideoInfo: MatchVideoInfo.Success? = null,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isNotAuthButtonsAllowed: Boolean = false,
    isCouponAllowed: Boolean = match?.type != MatchType.RESULTS,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        toolbarConfig = toolbarConfig,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
    )
) {
    companion object {
        /**
         * Shared sample returned by createExample. Its match is null, so uniqueLabel reads "Match
         * (type = null, id = 77599694)" and description takes the unknown-type branch.
         */
        private val EXAMPLE = MatchNavCmd(
            null,
            77599694,
            Screen.SCREENS,
            Defaults.matchChain
        )
    }

    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel: String = "Matches group"
    override val uniqueLabel: String = "Match (type = ${match?.type}, id = $matchId)"
    override val route: String
        get() = "/match/{screen_bundle}/{no_anim}"

    /**
     * Form-style URL encoding in UTF-8, so a space becomes '+' and '/' becomes %2F. The result is
     * escaped a second time by Uri.encode when the JSON is put into the route.
     */
    private fun encode(value: String): String = URLEncoder.encode(value, StandardCharsets.UTF_8.name())

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    // URL-encodes the video content so it can be carried inside the route
    private fun encodeContent(matchVideoInfo: MatchVideoInfo.Success): MatchVideoInfo.Success{
        return MatchVideoInfo.Success(
            headers = matchVideoInfo.headers,
            matchId = matchVideoInfo.matchId,
            uiFormat = encodeContent(matchVideoInfo.uiFormat),
            provider = matchVideoInfo.provider
        )
    }

    private fun encodeContent(matchVideoInfo: MatchVideoUIFormat): MatchVideoUIFormat {
        // Each variant has its url or html encoded, while WebFrame keeps baseUrl as it is. This
        // when has no else branch, so a new variant must be added here for the code to compile.
        return when(matchVideoInfo) {
            is MatchVideoUIFormat.NativeUrl -> MatchVideoUIFormat.NativeUrl(encode(matchVideoInfo.url))
            is MatchVideoUIFormat.WebUrl -> MatchVideoUIFormat.WebUrl(encode(matchVideoInfo.url))
            is MatchVideoUIFormat.WebFrame -> MatchVideoUIFormat.WebFrame(encode(matchVideoInfo.html), matchVideoInfo.baseUrl)
        }
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Only {screen_bundle} is replaced here, and the result then goes through withNoAnim with
        // the bundle's noAnim flag. Video info is run through encodeContent first and stays null
        // in the JSON when absent. Uri.encode keeps the JSON's slashes and braces from breaking up
        // the route.
        return with(NavArgsHelper) { route.replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        MatchDestination.MatchDestinationBundle.serializer().nullable,
                        MatchDestination.MatchDestinationBundle(
                            matchId = matchId,
                            mainNavCmdBundle = mainNavCmdBundle,
                            matchVideoInfo = matchVideoInfo?.let { encodeContent(it) }
                        )
                    )
                )
            ).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun description(): String {
        // A null match, or any type not listed, falls to the unknown-type header.
        val header = when(match?.type) {
            MatchType.LINE -> "Try open line stakes for match with id = $matchId"
            MatchType.LIVE -> "Try open live stakes for match with id = $matchId"
            MatchType.RESULTS -> "Try open match results with id = $matchId"
            else -> "Try open match (unknown type) with id = $matchId"
        }
        return "${header}skipIfOpened = $skipIfOpened"
    }

    override fun isSameDestination(currentBackStackEntry: NavBackStackEntry): Boolean {
        val currentRoute = currentBackStackEntry.destination.route
        // A route that doesn't start with "match/" once its leading '/' is removed belongs to
        // another screen. "/matches/..." fails this test because its sixth character is 'e', not
        // '/'. A null route skips the check.
        if (currentRoute != null && !currentRoute.removePrefix("/").startsWith("match/")) return false

        if (skipIfOpened) {
            // If there are no arguments, no screen_bundle or a JSON null, the result is null,
            // which never equals matchId, so the method returns false. Without skipIfOpened, even
            // the same match is never reported as the current destination.
            return currentBackStackEntry.arguments?.getString("screen_bundle")?.let {
                NavArgsHelper.json.decodeFromString(
                    MatchDestination.MatchDestinationBundle.serializer().nullable,
                    Uri.decode(it)
                )
            }?.matchId == matchId
        }

        return false
    }

    private fun saveMatchScreenBundleToCache() {
        KoinHelper.matchCache.saveMatchBundle(MatchScreenBundle(match, matchId, fromScreen, matchChain))
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The cache is written before navigate is called. match, fromScreen and matchChain reach
        // the match destination only through this cache, because the route bundle holds just
        // matchId, the bundle and the video info.
        saveMatchScreenBundleToCache()
        navHostController.navigate(
            route = createRoute(bundle), 
            navOptions = navOptions
        )
    }
}
