/*
 * Defines a navigation command that opens the screens destination in the NOT_AUTH zone.
 * Constructor flags are packed into a MainNavCmdBundle for MainNavCmd. On execution, createRoute
 * turns a bundle into JSON, percent-encodes it into the route's {screen_bundle} segment, and
 * passes that path to NavHostController.navigate with the inherited navOptions.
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
import kotlinx.serialization.builtins.nullable

class ScreensNavCmd(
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
        fromBackStack = fromBackStack, menuItemKey = menuItemKey,
        forceOther = forceOther, noAnim = noAnim,
        toolbarConfig = toolbarConfig, scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {
    override val zone: Zone = Zone.NOT_AUTH
    override val flowLabel: String = "Technical group"
    override val uniqueLabel: String = "Screens"
    override fun description(): String = "Most likely you are already on this screen"
    override fun executeCompose(
        context: Context, args: Map<String, Any?>, bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is rebuilt from the bundle argument on every call, so any change to that
        // bundle reaches the destination.
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    companion object {
        /** Плейсхолдер аргумента с бандлом экрана в маршруте */
        private const val SCREEN_INFO = "{screen_bundle}"
    }


    /**
     * Uri.encode escapes the JSON's braces, quotes and slashes so the whole object fits in one
     * path segment. withNoAnim, from NavArgsHelper's scope, then receives the noAnim flag while
     * {no_anim} is still in the string.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String =
        with(NavArgsHelper) { route.replace(
                SCREEN_INFO,
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        MainNavCmdBundle.serializer().nullable,
                        mainNavCmdBundle
                    )
                )
            ).withNoAnim(mainNavCmdBundle.noAnim) }

    /**
     * Returns the command itself as its sample instance.
     */
    override fun createExample(): NavCmd = this
    override val route: String
        get() = "/screens/{screen_bundle}/{no_anim}"
}
