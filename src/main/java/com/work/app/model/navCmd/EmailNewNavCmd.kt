/*
 * Describes the screen for entering a new email address as a navigation command. Its constructor
 * builds a MainNavCmdBundle for MainNavCmd. createRoute serializes a bundle into the
 * {screen_bundle} slot of "/email_new/…" and applies withNoAnim. executeCompose uses that route to
 * navigate, so the arguments the destination receives come entirely from the bundle given at call
 * time.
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
 * Arguments map one-to-one onto bundle fields. isCouponAllowed and isNotAuthButtonsAllowed default
 * to false, and hideOrdinarStrategy defaults to UI_AND_DATA.
 */
class EmailNewNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(true, true),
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
     * zone is AUTH here as in the other three email commands.
     */
    override val zone = Zone.AUTH

    override val flowLabel: String = "Profile group"
    override val uniqueLabel: String = "Set email"

    override val route: String
        get() = Companion.route

    companion object {
        /**
         * The pattern has two slots. createRoute substitutes {screen_bundle} itself and leaves the
         * rest to withNoAnim.
         */
        const val route = "/email_new/{screen_bundle}/{no_anim}"
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // For example, a bundle with noAnim = true is encoded into the middle segment, and the
        // same true value is then passed separately to withNoAnim. The flag therefore travels both
        // inside the JSON and as its own argument.
        val nav = with(NavArgsHelper) { Companion.route.replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        MainNavCmdBundle.serializer().nullable,
                        mainNavCmdBundle
                    )
                ),
                false
            ).withNoAnim(mainNavCmdBundle.noAnim) }

        return nav
    }

    /**
     * The example command is this very object.
     */
    override fun createExample(): NavCmd = this

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        val route = createRoute(bundle)
        // Only the bundle argument shapes the route; a different bundle here yields a different
        // encoded segment.
        navHostController.navigate(route, navOptions)
    }
}
