/*
 * Builds a navigation command for the change-password settings screen, in the AUTH zone. It wraps
 * an AuthBundle, which defaults to an empty AuthBundle(), together with the base MainNavCmdBundle
 * into a ChangePasswordBundle. createRoute serializes that bundle into the screen_bundle segment,
 * and executeCompose navigates there with the inherited navOptions. There is no static sample
 * instance.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.AuthBundle
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.changePasswordFlow.ChangePasswordDestination
import kotlinx.serialization.builtins.nullable

class ChangePasswordNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,

    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
        backButtonVisible = true,
    ),

    private val authBundle: AuthBundle = AuthBundle(),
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
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )
) {

    /**
     * Returns the receiver itself, so the example carries whatever arguments this instance was
     * built with.
     */
    override fun createExample(): NavCmd = this

    override val uniqueLabel: String = "Change password"

    override val flowLabel: String = "Profile group"

    override val route: String
        get() = "/settings_change_password/{screen_bundle}/{no_anim}"

    /**
     * The only command of these four in the AUTH zone.
     */
    override val zone: Zone = Zone.AUTH

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = ChangePasswordDestination.ChangePasswordBundle(authBundle, mainNavCmdBundle)

        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                ChangePasswordDestination.ChangePasswordBundle.serializer().nullable,
                bundle,
            )
        )

        // The literal must match the route property. The bundle is Uri-encoded before replacement
        // so that its JSON stays one path segment.
        return with(NavArgsHelper) { "/settings_change_password/{screen_bundle}/{no_anim}".replace("{screen_bundle}", encodedBundle).withNoAnim(mainNavCmdBundle.noAnim) }

    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is rebuilt for each navigate call from the bundle passed in.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions,
        )
    }
}
