/*
 * Opens the app menu screen, which carries no data of its own. The constructor's flags form the
 * MainNavCmdBundle, and createRoute serializes that bundle alone as JSON into the {screen_bundle}
 * segment. executeCompose then navigates to that route. bottomMenuEntry defaults to "menu", and
 * the toolbar uses a default ToolbarConfig rather than one that hides the bottom menu.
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

class MenuNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = "menu",
    isCouponAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    isNotAuthButtonsAllowed: Boolean = false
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
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed
    )
) {
    /**
     * Empty, because no shared sample is kept.
     */
    companion object {}

    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel: String = "Other group"
    override val uniqueLabel: String = "Menu"
    override val route: String
        get() = "/menu/{screen_bundle}/{no_anim}"

    override fun createExample(): NavCmd {
        // Returns this instance, so the example carries whatever flags this command was built
        // with.
        return this
    }

    override fun description(): String {
        return """
            This screen is used for navigating the app if the "Bottom menu" option is selected
        """.trimIndent()
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // The route carries the MainNavCmdBundle itself rather than a screen-specific wrapper, so
        // the menu destination gets only the shared navigation flags.
        return with(NavArgsHelper) { route.replace(
                "{screen_bundle}",
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        MainNavCmdBundle.serializer().nullable,
                        mainNavCmdBundle
                    )
                )
            ).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Navigates with the inherited navOptions, with no cache write beforehand.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions
        )
    }
}
