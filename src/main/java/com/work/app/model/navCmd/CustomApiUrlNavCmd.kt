/*
 * Describes a not-authenticated navigation command that opens a screen for one ApiUrl. Besides the
 * usual MainNavCmdBundle flags it keeps the ApiUrl. createRoute wraps both into a
 * CustomApiUrlBundle, JSON-encodes and escapes it into {screen_bundle}, and applies withNoAnim
 * with the bundle's noAnim. executeCompose navigates to that route with the inherited navOptions.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri

import androidx.navigation.NavHostController

import com.work.app.model.ApiUrl
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.customApiUrlFlow.CustomApiUrlDestination

import java.io.Serializable

import kotlinx.serialization.builtins.nullable

/**
 * Only apiUrl is stored as a property. The other parameters serve only to build the bundle for
 * MainNavCmd, and the default toolbarConfig sets only menuBottomHidden by name.
 */
class CustomApiUrlNavCmd(
    private val apiUrl: ApiUrl,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
) : MainNavCmd(MainNavCmdBundle(noAnim, forceOther, menuItemKey, fromBackStack = fromBackStack, toolbarConfig = toolbarConfig, scrollIfCurrent = scrollIfCurrent, bottomMenuEntry = bottomMenuEntry, isCouponAllowed = isCouponAllowed, hideOrdinarStrategy = hideOrdinarStrategy, isNotAuthButtonsAllowed = isNotAuthButtonsAllowed)), Serializable {

    override val zone = Zone.NOT_AUTH

    override val flowLabel = "Technical group"
    override val uniqueLabel = "Custom api url"
    override val route: String
        get() = "/custom_api_url/{screen_bundle}/{no_anim}"

    /**
     * Built from apiUrl.label, so the text differs per instance.
     */
    override fun description(): String = "for = ${apiUrl.label}"

    /**
     * Returns one shared instance created once in the companion object, not this command.
     */
    override fun createExample(): NavCmd = EXAMPLE

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The ApiUrl comes from the constructor while the flags come from the argument, so one
        // command can yield routes with different flags.
        val args = CustomApiUrlDestination.CustomApiUrlBundle(apiUrl, mainNavCmdBundle)
        // JSON-encode the bundle and escape it for use inside the route
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(CustomApiUrlDestination.CustomApiUrlBundle.serializer().nullable, args)
        )

        return with(NavArgsHelper) { route.replace("{screen_bundle}", encodedBundle, false).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // context and args are unused. The route depends on bundle and the stored apiUrl.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions
        )
    }

    companion object {
        private val EXAMPLE = CustomApiUrlNavCmd(
            ApiUrl("Test", "Test", null, 0)
        )
    }

}
