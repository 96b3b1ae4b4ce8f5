/*
 * Navigates in Compose to the network viewer's domain list. The command carries no data of its
 * own, so createRoute serializes the MainNavCmdBundle itself to JSON and URI-encodes it into
 * {screen_bundle}. It passes the {no_anim} handling to NavArgsHelper.withNoAnim together with the
 * noAnim flag.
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

class NetworkViewerDomainsNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(true, true),
) : MainNavCmd(MainNavCmdBundle(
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
    override val zone = NavCmd.Zone.NOT_AUTH
    override val route = "/network_viewer_domains/{screen_bundle}/{no_anim}"
    override val flowLabel = "PrileTor group"
    override val uniqueLabel = "Domains"
    /**
     * Returns the receiver itself rather than a new instance, so the example keeps whatever flags
     * this command was built with.
     */
    override fun createExample(): NavCmd {
        return this
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Encoding keeps JSON characters such as '/' and '"' from being read as route separators;
        // for example a bottomMenuEntry containing '/' is written as %2F inside the segment.
        val screenBundleStringEncoded = Uri.encode(
            NavArgsHelper.json.encodeToString(
                MainNavCmdBundle.serializer().nullable,
                mainNavCmdBundle
            )
        )
        return with(NavArgsHelper) {
            route
                .replace("{screen_bundle}", screenBundleStringEncoded)
                .withNoAnim(mainNavCmdBundle.noAnim)
        }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Uses the bundle argument, so flags that differ from the constructor's take effect in the
        // route.
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    companion object {

    }
}
