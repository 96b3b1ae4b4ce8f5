/*
 * Builds a navigation command that opens the HTTP data screen for one network record, identified
 * by the id string. The constructor folds its flag arguments into a MainNavCmdBundle for the
 * parent class. createRoute puts the id and a bundle into an NVHttpDataBundle, serializes it to
 * JSON, URL-encodes it into the path, and then lets NavArgsHelper fill the animation segment.
 * executeCompose builds that route from the bundle it is given and passes it to the
 * NavHostController with the inherited navOptions.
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
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataDestination
import kotlinx.serialization.encodeToString

class NetworkViewerHttpDataNavCmd(
    private val id: String,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(true, true)
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        toolbarConfig = toolbarConfig
    )
) {
    override val zone: Zone = Zone.NOT_AUTH

    override val flowLabel: String = "PrileTor group"

    override val uniqueLabel: String = "Http data (request meta)"

    /**
     * The placeholders are returned unfilled here. createRoute repeats this literal and fills it,
     * so any change to the path must be made in both places.
     */
    override val route: String
        get() = "/network_viewer_http_data/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = NVHttpDataDestination.NVHttpDataBundle(
            id = id,
            mainNavCmdBundle = mainNavCmdBundle
        )
        // The explicit nullable type argument picks the serializer for NVHttpDataBundle?, even
        // though bundle is never null at this point.
        val jsonBundle = NavArgsHelper.json.encodeToString<NVHttpDataDestination.NVHttpDataBundle?>(bundle)
        // Percent-encoding keeps the JSON inside one path segment. For example, a quote becomes
        // %22 and a slash becomes %2F, so slashes or braces in the JSON cannot split or corrupt
        // the route.
        val code = Uri.encode(jsonBundle)
        var route = "/network_viewer_http_data/{screen_bundle}/{no_anim}"
        route = route.replace("{screen_bundle}", code)
        // withNoAnim is an extension brought into scope by with(NavArgsHelper). It receives the
        // noAnim flag, and {no_anim} is the only placeholder still unfilled.
        return with(NavArgsHelper) { route.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route uses the bundle passed to this call, not the one given to the constructor.
        // Flags supplied at execution time therefore win.
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions)
    }

    override fun createExample(): NavCmd {
        return EXAMPLE
    }

    companion object {
        /**
         * A single shared instance with id "test", returned on every createExample call.
         */
        private val EXAMPLE = NetworkViewerHttpDataNavCmd("test")
    }
}
