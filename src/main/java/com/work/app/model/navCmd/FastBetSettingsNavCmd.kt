/*
 * Opens the quick-bet settings screen in the Compose navigation graph. The constructor packs its
 * flags into a MainNavCmdBundle for MainNavCmd. executeCompose fills the route template from a
 * bundle via createRoute and navigates with the inherited navOptions.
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

/**
 * The first three arguments reach MainNavCmdBundle by position, so they must keep the order of its
 * first three parameters.
 */
class FastBetSettingsNavCmd(
        noAnim: Boolean = false,
        forceOther: Boolean = false,
        menuItemKey : String? = null,
        fromBackStack : Boolean = false,
        scrollIfCurrent : Boolean = false,
        bottomMenuEntry : String? = null,
        isCouponAllowed : Boolean = false,
        isNotAuthButtonsAllowed : Boolean = false,
        toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
        hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    ) : MainNavCmd(MainNavCmdBundle(noAnim, forceOther, menuItemKey, fromBackStack = fromBackStack, toolbarConfig = toolbarConfig, scrollIfCurrent = scrollIfCurrent, bottomMenuEntry = bottomMenuEntry, isCouponAllowed = isCouponAllowed, hideOrdinarStrategy = hideOrdinarStrategy, isNotAuthButtonsAllowed = isNotAuthButtonsAllowed)) {
    override val flowLabel = "Settings group"
    override val uniqueLabel = "Quick bet"
    override fun createExample(): NavCmd = this
    override val zone = NavCmd.Zone.NOT_AUTH
    
    override fun createRoute(mainNavCmdBundle : MainNavCmdBundle): String = "/settings_fast_bet/{screen_bundle}/{no_anim}".let {
        // The bundle becomes JSON through NavArgsHelper.json and is percent-encoded by Uri.encode,
        // so slashes or braces in the JSON cannot split the path into extra segments.
        val path = it.replace("{screen_bundle}", Uri.encode(NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)))
        return@let with(NavArgsHelper) { path.withNoAnim(mainNavCmdBundle.noAnim) }
    }
    
    /**
     * Must match the literal in createRoute, because paths built there have to fit this pattern.
     */
    override val route: String get() = "/settings_fast_bet/{screen_bundle}/{no_anim}"
    override fun executeCompose(context: Context, args: Map<String, Any?>, bundle : MainNavCmdBundle, navHostController: NavHostController) { navHostController.navigate(createRoute(bundle), navOptions) }
    
    companion object
}
