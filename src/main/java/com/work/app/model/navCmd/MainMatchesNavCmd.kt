/*
 * Defines the navigation command for the main matches screen. Its constructor flags are packed
 * into a MainNavCmdBundle and handed to MainNavCmd, which decides how to navigate and calls back
 * into createRoute and executeCompose here. createRoute fills the route template with the bundle
 * serialized to JSON and URI-encoded, then applies withNoAnim for the animation flag.
 * executeCompose navigates the NavHostController to that filled route using navOptions.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import kotlinx.serialization.builtins.nullable

class MainMatchesNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    isFabAllowed: Boolean = true,
    fromBackStack: Boolean = false,
    isCouponAllowed: Boolean = true,
    scrollIfCurrent: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = true,
    menuItemKey: String? = "main",
    bottomMenuEntry: String? = "main",
    toolbarConfig: ToolbarConfig = ToolbarConfig(),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    override val navOptions: NavOptions? = null,
) : MainNavCmd(
    MainNavCmdBundle(
        noAnim,
        forceOther,
        menuItemKey,
        isFabAllowed,
        fromBackStack,
        toolbarConfig,
        scrollIfCurrent,
        bottomMenuEntry,
        isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    ),
) {
    override val zone: Zone = Zone.NOT_AUTH

    override val flowLabel: String = "Matches group"

    override val uniqueLabel: String = "Main/Home (top, banners, etc)"

    companion object {}

    /**
     * Returns this same instance rather than a new one, so the example carries whatever flags this
     * command was built with.
     */
    override fun createExample(): NavCmd {
        return this
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The bundle is encoded with the nullable serializer and then Uri.encode, so slashes or
        // braces in the JSON cannot split the path. The {no_anim} placeholder is left for
        // withNoAnim to fill.
        return "/main_matches/{screen_bundle}/{no_anim}"
            .replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)
                )
            )
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        navHostController.navigate(
            this.createRoute(
                bundle
            ), navOptions
        )
    }

    /**
     * Kept as the unfilled template. MainNavCmd compares it with the current destination after
     * stripping placeholders, and passes it to popBackStack to find an existing entry.
     */
    override val route: String
        get() = "/main_matches/{screen_bundle}/{no_anim}"
}
