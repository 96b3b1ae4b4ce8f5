/*
 * Navigates the Compose NavHostController to the app-files route. The constructor fixes the
 * screen's MainNavCmdBundle: toolbar flags, no bottom-menu entry, coupon and not-auth buttons off.
 * createRoute puts that bundle into the route template, and executeCompose navigates to the result
 * with navOptions.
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

/** Opens the app-files browser (ui/filesFlow) in the technical group's graph; the tech zone's actions and the catalogue list it. */
class TechAppFilesNavCmd : MainNavCmd(
    MainNavCmdBundle(false, false, null, fromBackStack = false, toolbarConfig = ToolbarConfig(true, true), scrollIfCurrent = false,
        bottomMenuEntry = null, isCouponAllowed = false, hideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA, isNotAuthButtonsAllowed = false)
) {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Technical group"
    override val uniqueLabel = "App files"
    /**
     * The screen_bundle placeholder must keep the argument name that destinations decode with
     * Uri.decode and NavArgsHelper.json.
     */
    override val route = "/tech_app_files/{screen_bundle}/{no_anim}"

    override fun createExample(): NavCmd = this

    /**
     * with(NavArgsHelper) brings its json and withNoAnim into scope for the expression below.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String = with(NavArgsHelper) {
        // The JSON is URL-encoded so that its characters cannot break the path segments, and it
        // uses the nullable serializer that the decoding side also uses.
        route.replace("{screen_bundle}", Uri.encode(json.encodeToString(MainNavCmdBundle.serializer().nullable, mainNavCmdBundle)))
            .withNoAnim(mainNavCmdBundle.noAnim)
    }

    /**
     * The route comes from the bundle passed in here, which can differ from the one given to the
     * constructor.
     */
    override fun executeCompose(context: Context, args: Map<String, Any?>, bundle: MainNavCmdBundle, navHostController: NavHostController) =
        navHostController.navigate(createRoute(bundle), navOptions)
}
