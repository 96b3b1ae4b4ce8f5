/*
 * Defines a navigation command that opens the extra technical information destination in the
 * NOT_AUTH zone. Constructor flags become a MainNavCmdBundle for MainNavCmd. executeCompose builds
 * the path with createRoute, which puts the percent-encoded JSON of the bundle in place of
 * {screen_bundle}, and navigates there with the inherited navOptions.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import kotlinx.serialization.builtins.nullable

class SecretMoreInfoNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    isNotAuthButtonsAllowed: Boolean = false
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        fromBackStack = fromBackStack, forceOther = forceOther, noAnim = noAnim, menuItemKey = menuItemKey,
        toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )
) {


    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH

    override val flowLabel: String = "Technical group"
    override val uniqueLabel: String = "More technical information"

    /**
     * Returns the command itself as its sample instance.
     */
    override fun createExample(): NavCmd = this


    companion object {
        /**
         * Must match the {screen_bundle} segment of route. A mismatch leaves the literal
         * placeholder in the path.
         */
        private const val MAIN_NAV_CMD_BUNDLE_KEY = "{screen_bundle}"
    }

    /**
     * The bundle is encoded as JSON and escaped with Uri.encode so it stays one path segment.
     * withNoAnim then receives the noAnim flag.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        return with(NavArgsHelper) { route.replace(
                MAIN_NAV_CMD_BUNDLE_KEY,
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        MainNavCmdBundle.serializer().nullable,
                        mainNavCmdBundle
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
        // No check is made before navigating, and the route is rebuilt from the bundle argument
        // each time.
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    override val route: String
        get() = "/secret_more_info/{screen_bundle}/{no_anim}"
}
