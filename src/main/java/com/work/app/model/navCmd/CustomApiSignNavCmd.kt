/*
 * Describes a navigation command for a screen in the not-authenticated zone and turns its settings
 * into a route. The constructor flags are packed into a MainNavCmdBundle for MainNavCmd.
 * executeCompose JSON-encodes the bundle it receives, escapes it and puts it into the
 * {screen_bundle} placeholder. It then applies withNoAnim with that bundle's noAnim and navigates
 * with the inherited navOptions.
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

import kotlinx.serialization.builtins.nullable

/**
 * noAnim and forceOther are passed to the bundle by position, so swapping those two Boolean
 * parameters in MainNavCmdBundle would mix them up without a compile error.
 */
data class CustomApiSignNavCmd(
    private val noAnim: Boolean = false,
    private val forceOther: Boolean = false,
    private val menuItemKey: String? = null,
    private val fromBackStack: Boolean = false,
    private val toolbarConfig: ToolbarConfig = ToolbarConfig(true, true),
    private val scrollIfCurrent: Boolean = false,
    private val bottomMenuEntry: String? = null,
    private val isCouponAllowed: Boolean = false,
    private val isNotAuthButtonsAllowed: Boolean = false,
    private val hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
) : MainNavCmd(MainNavCmdBundle(noAnim, forceOther, menuItemKey, fromBackStack = fromBackStack, toolbarConfig = toolbarConfig, scrollIfCurrent = scrollIfCurrent, bottomMenuEntry = bottomMenuEntry, isCouponAllowed = isCouponAllowed, hideOrdinarStrategy = hideOrdinarStrategy, isNotAuthButtonsAllowed = isNotAuthButtonsAllowed)) {

    override val zone = Zone.NOT_AUTH

    override val flowLabel = "Technical group"
    override val uniqueLabel = "Custom platform & secret"
    override val route: String
        get() = "/custom_api_sign/{screen_bundle}/{no_anim}"

    /**
     * Returns this same instance, so the example keeps whatever flags it was built with.
     */
    override fun createExample(): NavCmd = this

    /**
     * Builds from the argument rather than from the constructor's bundle, so the caller decides
     * which flags reach the route.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // JSON-encode the bundle and escape it for use inside the route
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
        )

        // Uri.encode also escapes slashes, so the JSON stays within one path segment. replace
        // matches the placeholder case-sensitively.
        return with(NavArgsHelper) { route.replace("{screen_bundle}", encodedBundle, false).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // context and args are unused. The route depends only on bundle.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions
        )
    }

    companion object

}
