/*
 * Navigates in Compose to the network viewer screen for one domain. The constructor flags go into
 * a MainNavCmdBundle handed to MainNavCmd, while domain is kept here. createRoute joins both into
 * an NVDomainBundle, serializes it to JSON and puts the URI-encoded text into the route.
 * executeCompose passes that route to navigate together with navOptions.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.networkViewerFlow.domain.NVDomainDestination
import kotlinx.serialization.builtins.nullable

class NetworkViewerDomainNavCmd(
    private val domain: String,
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
    override val zone = NavCmd.Zone.NOT_AUTH
    /**
     * Only {screen_bundle} is replaced in createRoute. {no_anim} is handed to
     * NavArgsHelper.withNoAnim along with the noAnim flag.
     */
    override val route = "/network_viewer_domain/{screen_bundle}/{no_anim}"
    override val flowLabel = "PrileTor group"
    override val uniqueLabel = "Domain"

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The bundle used is the one passed in, which need not be the one built in the
        // constructor.
        val screenBundle = NVDomainDestination.NVDomainBundle(domain, mainNavCmdBundle)
        // Uri.encode escapes characters such as '/', '{' and '"' in the JSON, so the whole bundle
        // stays a single path segment; for example a '/' becomes %2F instead of splitting the
        // route.
        val screenBundleStringEncoded = Uri.encode(
            NavArgsHelper.json.encodeToString(
                NVDomainDestination.NVDomainBundle.serializer().nullable,
                screenBundle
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
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    companion object {
        /**
         * Built once, so createExample returns the same instance on every call.
         */
        private val EXAMPLE = NetworkViewerDomainNavCmd(domain = "google.com")
    }
}
