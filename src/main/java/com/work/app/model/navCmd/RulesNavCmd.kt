/*
 * Navigates to the rules screen, carrying an optional item string along with the shared navigation
 * flags. The constructor flags become a MainNavCmdBundle for MainNavCmd. executeCompose builds the
 * route through createRoute and navigates with navOptions. createRoute wraps item and the bundle
 * in the serializable RulesBundle, JSON-encodes and URL-encodes it into {screen_bundle}, and
 * leaves {no_anim} to withNoAnim.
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
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable

/**
 * The default toolbar hides the bottom menu and shows a back button. item defaults to null and is
 * serialized unchanged.
 */
class RulesNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true, backButtonVisible = true),
    private val item: String? = null

) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        isCouponAllowed = isCouponAllowed,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        bottomMenuEntry = bottomMenuEntry,
        toolbarConfig = toolbarConfig,
        hideOrdinarStrategy = hideOrdinarStrategy
    )
) {

    override val zone: Zone = Zone.NOT_AUTH

    override val flowLabel: String = "Other group"

    override val uniqueLabel: String = "Rules"

    /**
     * The example is this instance itself, including its current item and flags.
     */
    override fun createExample(): NavCmd = this

    override val route: String
        get() = "/rules/{screen_bundle}/{no_anim}"

    /**
     * Example: item = "x" with default flags yields RulesBundle(item = "x", ...). That is
     * JSON-encoded, escaped so JSON characters cannot split the path, and placed into the
     * {screen_bundle} segment.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {

        val bundle = RulesBundle(
            item = item, mainNavCmdBundle = mainNavCmdBundle,
        )

        val arg = Uri.encode(
            NavArgsHelper.json.encodeToString(
                serializer = RulesBundle.serializer().nullable, value = bundle
            )
        )

        return route.replace("{screen_bundle}", arg)
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route reflects the bundle argument plus this instance's item.
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    /**
     * Field names here become the JSON keys written into the route, so renaming item or
     * mainNavCmdBundle changes the encoded argument.
     */
    @Serializable
    data class RulesBundle(
        val item: String?, val mainNavCmdBundle: MainNavCmdBundle
    )
}
