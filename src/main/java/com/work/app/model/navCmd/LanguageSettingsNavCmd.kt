/*
 * Navigates the Compose host to the language settings screen. The constructor gathers its display
 * flags into a MainNavCmdBundle passed to MainNavCmd. createRoute serializes a bundle to JSON,
 * URL-encodes it into the {screen_bundle} slot of route and lets NavArgsHelper.withNoAnim finish
 * the string from the noAnim flag. executeCompose navigates to that result with the inherited
 * navOptions.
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
 * Открывает настройку языка в зависимости от настроек открытия
 */
class LanguageSettingsNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(false, true, false),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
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
    ) {

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel: String = "Settings group"
    override val uniqueLabel: String = "Language"

    /**
     * The instance itself serves as its example, so its current flags are what the example shows.
     */
    override fun createExample(): NavCmd = this

    override val route: String
        get() = "/settings_language/{screen_bundle}/{no_anim}"

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Encoding keeps slashes, braces and quotes in the JSON from splitting or breaking the
        // route path.
        val encoded = Uri.encode(
            NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
        )
        // Only {screen_bundle} is filled here; {no_anim} is left for withNoAnim on the next step.
        val routeStartedWithoutExt = route
            .replace("{screen_bundle}", encoded)
        return with(NavArgsHelper) { routeStartedWithoutExt.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is built from the bundle argument, not read back from the constructor.
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    companion object
}
