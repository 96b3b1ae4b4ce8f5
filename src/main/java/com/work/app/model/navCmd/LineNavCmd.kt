/*
 * Navigates to the line matches screen for one sport. Constructor flags go into a MainNavCmdBundle
 * for MainNavCmd, while sportId stays in this class. createRoute wraps both in a
 * LineDestinationBundle, so the screen receives the sport together with the display flags. For
 * example, LineNavCmd(sportId = 5, noAnim = true) yields route text with the encoded JSON of
 * sportId 5 and its bundle in place of {screen_bundle}, and withNoAnim(true) then completes it.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.lineFlow.LineDestination
import kotlinx.serialization.builtins.nullable

/**
 * sportId defaults to -1 and is passed on unchanged. Unlike the language command, the coupon and
 * not-auth button flags default to true here, and bottomMenuEntry defaults to "line".
 */
class LineNavCmd(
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
    bottomMenuEntry: String? = "line",
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
) : MainNavCmd(
        MainNavCmdBundle(
            noAnim = noAnim,
            forceOther = forceOther,
            menuItemKey = menuItemKey,
            isFabAllowed = isFabAllowed,
            fromBackStack = fromBackStack,
            scrollIfCurrent = scrollIfCurrent,
            isCouponAllowed = isCouponAllowed,
            toolbarConfig = toolbarConfig,
            bottomMenuEntry = bottomMenuEntry,
            hideOrdinarStrategy = hideOrdinarStrategy,
            isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
        )
    ) {

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel: String = "Matches group"
    override val uniqueLabel: String = "Line (sports with championships)"

    override fun createExample(): NavCmd = this

    override val route: String
        get() = "/line_matches/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = LineDestination.LineDestinationBundle(
            sportId = sportId,
            mainNavCmdBundle = mainNavCmdBundle
        )
        // The nullable serializer accepts the non-null bundle, and Uri.encode keeps the JSON from
        // breaking the path segments.
        val encoded = Uri.encode(
            NavArgsHelper.json.encodeToString(
                LineDestination.LineDestinationBundle.serializer().nullable,
                bundle
            )
        )
        val routeStartedWithoutExt = route
            .replace("{screen_bundle}", encoded)
        return with(NavArgsHelper) { routeStartedWithoutExt.withNoAnim(mainNavCmdBundle.noAnim) }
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
     * Shows the sportId, the one value not carried by the shared bundle.
     */
    override fun description(): String = "With sportId = $sportId"

    companion object
}
