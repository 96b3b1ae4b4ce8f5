/*
 * Navigates to the general settings screen. Unlike SecuritySettingsNavCmd, its route carries a
 * SettingsDestination.SettingsDestinationBundle that wraps both the MainNavCmdBundle and a
 * deferredSetting. deferredSetting is kept outside MainNavCmdBundle, so it reaches the screen only
 * through createRoute. executeCompose builds the route from the bundle it receives and navigates
 * with navOptions. The encoded wrapper replaces {screen_bundle}, and the template has to match
 * route.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.DeferredSetting
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.ui.settingsFlow.SettingsDestination

/**
 * deferredSetting defaults to DeferredSetting.NOTHING. It is the only constructor argument that is
 * stored on the command itself rather than in the bundle.
 */
class SettingsNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
    ),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    private val deferredSetting: DeferredSetting = DeferredSetting.NOTHING
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        toolbarConfig = toolbarConfig,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )
){
    override val uniqueLabel: String = "General settings"
    override val flowLabel: String = "Settings group"
    override val zone: Zone = Zone.NOT_AUTH

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Navigation depends on createRoute, so whatever bundle is passed in here is paired with
        // this instance's deferredSetting.
        navHostController.navigate(createRoute(bundle), navOptions);
    }

    override val route: String = "/all_settings/{screen_bundle}/{no_anim}"

    /**
     * Any bundle passed in, even one from elsewhere, is combined with this command's own
     * deferredSetting. For example, passing a bundle with noAnim = true keeps deferredSetting at
     * NOTHING unless the command was built with another value.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val settingsDestinationBundle = SettingsDestination.SettingsDestinationBundle(
            deferredSetting = deferredSetting,
            mainNavCmdBundle = mainNavCmdBundle
        )
        // The JSON is encoded with the wrapper's serializer, not MainNavCmdBundle's, so whatever
        // reads {screen_bundle} must decode it as SettingsDestinationBundle.
        val encodedBundle = Uri.encode(NavArgsHelper.json.encodeToString(
            SettingsDestination.SettingsDestinationBundle.serializer(),
            settingsDestinationBundle,
        ))
        // This template must stay identical to route. {no_anim} is filled afterwards by
        // withNoAnim from the bundle's noAnim.
        return "/all_settings/{screen_bundle}/{no_anim}"
            .replace("{screen_bundle}", encodedBundle)
            .withNoAnim(mainNavCmdBundle.noAnim)
    }
    /**
     * The example is this instance, so deferredSetting comes along with it.
     */
    override fun createExample(): NavCmd = this

    companion object
}
