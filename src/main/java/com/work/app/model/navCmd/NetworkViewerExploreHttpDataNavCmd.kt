/*
 * Navigates in Compose to the network viewer screen that shows one piece of HTTP data. id and
 * strategy are held here, while the other flags go into the MainNavCmdBundle given to MainNavCmd.
 * createRoute packs all three into an NVExploreHttpDataBundle, serializes it to JSON and puts the
 * URI-encoded text into {screen_bundle}. It leaves {no_anim} to NavArgsHelper.withNoAnim.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.ExploreHttpDataStrategy
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataDestination
import kotlinx.serialization.builtins.nullable

/**
 * Because id and strategy come after parameters with defaults, callers that skip any default must
 * pass them by name, as EXAMPLE does.
 */
class NetworkViewerExploreHttpDataNavCmd(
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
    private val id: String,
    private val strategy: ExploreHttpDataStrategy,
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
    override val route = "/network_viewer_explore_http_data/{screen_bundle}/{no_anim}"
    override val flowLabel = "PrileTor group"
    override val uniqueLabel = "Http data (request content)"
    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val screenBundle = NVExploreHttpDataDestination.NVExploreHttpDataBundle(
            id = id,
            strategy = strategy,
            mainNavCmdBundle = mainNavCmdBundle,
        )
        // Encoding stops characters in id or in the JSON, such as '/', from splitting the route;
        // an id of "a/b" travels as a%2Fb.
        val screenBundleStringEncoded = Uri.encode(
            NavArgsHelper.json.encodeToString(
                NVExploreHttpDataDestination.NVExploreHttpDataBundle.serializer().nullable,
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
        // Builds the route from the bundle argument each time, so the same command can be
        // navigated with different flags.
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    companion object {
        /**
         * Created once with id "fake_2" and REQUEST_BODY, and returned by every createExample
         * call.
         */
        private val EXAMPLE = NetworkViewerExploreHttpDataNavCmd(
            id = "fake_2",
            strategy = ExploreHttpDataStrategy.REQUEST_BODY,
        )
    }
}
