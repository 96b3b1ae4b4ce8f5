/*
 * Navigates in Compose to the update description screen for a given url and updateBy. Constructor
 * flags go into a MainNavCmdBundle held by MainNavCmd, and the default toolbar hides the bottom
 * menu and shows back and support buttons. On execution, url, updateBy and the bundle are combined
 * into one UpdateDescriptionBundle, serialized into the route, and passed to the NavHostController
 * with the inherited navOptions.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.Defaults
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.model.UpdateBy
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.updateFlow.descriptionScreen.UpdateDescriptionDestination
import kotlinx.serialization.builtins.nullable

/**
 * url and updateBy are kept out of MainNavCmdBundle and reach the screen only through the route
 * that createRoute builds. miniPlayerAllowed is not passed, so that field keeps the bundle's own
 * default.
 */
class UpdateDescriptionNavCmd(
    private val url: String,
    private val updateBy: UpdateBy,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
        backButtonVisible = true,
        supportButtonVisible = true,
    ),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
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
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
    )
) {
    companion object {
        /**
         * The sample sets only the required url and updateBy, so every flag and the toolbar use
         * their defaults.
         */
        private val EXAMPLE: UpdateDescriptionNavCmd = UpdateDescriptionNavCmd(
            url = "https://google.com/",
            updateBy = Defaults.updateBy,
        )
    }

    override fun createExample(): NavCmd = EXAMPLE

    override val zone: NavCmd.Zone = NavCmd.Zone.NOT_AUTH

    override val flowLabel: String = "Update group"
    override val uniqueLabel: String = "Description (web page)"

    override val route: String =
        "/update_description/{screen_bundle}/{no_anim}"

    // The screen bundle is serialized to JSON and URL-encoded into the route placeholder
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String = with(NavArgsHelper) {
        // The placeholder carries an UpdateDescriptionBundle wrapping url, updateBy and the bundle
        // rather than the bare bundle, so the destination has to decode it with that same
        // serializer.
        route
            .replace(
                oldValue = "{screen_bundle}",
                newValue = Uri.encode(
                    json.encodeToString(
                        UpdateDescriptionDestination.UpdateDescriptionBundle.serializer().nullable,
                        UpdateDescriptionDestination.UpdateDescriptionBundle(
                            updateUrl = url,
                            updateBy = updateBy,
                            mainNavCmdBundle = mainNavCmdBundle,
                        ),
                    )
                )
            )
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    /**
     * The route comes from the bundle argument combined with this command's url and updateBy.
     */
    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) = navHostController.navigate(createRoute(bundle), navOptions)
}
