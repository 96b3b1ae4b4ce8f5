/*
 * Builds the navigation command that opens the custom links screen. Its constructor arguments are
 * packed into a MainNavCmdBundle for MainNavCmd, while hintLinkModelId is kept apart and joined
 * with whichever bundle createRoute receives. executeCompose builds the route from the bundle it
 * is given and navigates to it with the inherited navOptions. The route therefore reflects that
 * argument, not necessarily the bundle built at construction.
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
import com.work.app.ui.linksFlow.LinksDestination
import kotlinx.serialization.builtins.nullable

/**
 * Follow the link NavCmd
 */
data class LinksNavCmd(
    private val noAnim: Boolean = false,
    private val forceOther: Boolean = false,
    private val menuItemKey: String? = null,
    private val fromBackStack: Boolean = false,
    private val scrollIfCurrent: Boolean = false,
    private val bottomMenuEntry: String? = null,
    private val isCouponAllowed: Boolean = false,
    private val hintLinkModelId: String? = null,
    private val isNotAuthButtonsAllowed: Boolean = false,
    private val toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
    ),
    private val hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {
    override val zone: Zone = Zone.NOT_AUTH
    override val flowLabel: String = "Technical group"
    override val uniqueLabel: String = "Custom links"

    override val route = "/links/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The hint always comes from this command and everything else from the argument. For
        // example, a hintLinkModelId of "abc" ends up in the same JSON object as the bundle fields
        // passed in.
        val bundle = LinksDestination.LinksBundle(
            hintLinkModelId = hintLinkModelId,
            mainNavCmdBundle = mainNavCmdBundle
        )
        // The bundle is passed in the route as URL-encoded JSON
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(LinksDestination.LinksBundle.serializer().nullable, bundle)
        )
        // Uri.encode escapes "/", "{" and "}" in the JSON, so the filled value stays a single path
        // segment. {no_anim} is still in the string at this point and is handed, with the noAnim
        // flag, to withNoAnim.
        val screenRoute = route.replace("{screen_bundle}", encodedBundle)
        return with(NavArgsHelper) { screenRoute.withNoAnim(mainNavCmdBundle.noAnim) }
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
     * Returns this instance itself, not a new one, so the example carries whatever arguments this
     * command was built with.
     */
    override fun createExample(): NavCmd = this

    companion object
}
