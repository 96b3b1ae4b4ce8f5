/*
 * Makes the custom sports ordering screen a navigation command. Constructor options become one
 * MainNavCmdBundle given to MainNavCmd. When executeCompose runs, createRoute turns a bundle into
 * a route string, and the NavHostController navigates to it with navOptions. The route property
 * exposes the raw pattern containing both placeholders.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri

import androidx.navigation.NavHostController

import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim

import kotlinx.serialization.builtins.nullable

/**
 * Defaults are the same as the settings commands: flags off, bottom menu hidden in the toolbar
 * config, and HideOrdinarStrategy.UI_AND_DATA.
 */
class ConfigureSportsNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true
    ),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
) : MainNavCmd(
    MainNavCmdBundle(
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
    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Settings group"
    override val uniqueLabel = "Custom sports ordering"

    override fun createExample(): NavCmd = this

    /**
     * The bundle becomes JSON through NavArgsHelper.json and is URL-escaped by Uri.encode so it
     * stays inside one path segment. The result is then given to withNoAnim together with the
     * noAnim flag.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The bundle is serialized to JSON and URL-escaped into the route placeholder
        return "/configure_sports/{screen_bundle}/{no_anim}"
            .replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
                ),
            )
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    /**
     * Navigation uses the passed bundle. The context and args parameters play no part.
     */
    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions = navOptions)
    }

    /**
     * This must stay identical to the literal in createRoute so that generated routes match this
     * pattern.
     */
    override val route: String
        get() = "/configure_sports/{screen_bundle}/{no_anim}"

    companion object
}
