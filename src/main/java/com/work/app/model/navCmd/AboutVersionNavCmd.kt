/*
 * Opens a screen that needs a url and a sendUpdateSeen flag. The common navigation options go to
 * MainNavCmd through the constructor, while url and sendUpdateSeen stay private to this command.
 * When executeCompose runs, createRoute packs all three into one AboutVersionBundle, turns it into
 * JSON, URL-encodes it into the route template and navigates to the result.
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
import com.work.app.ui.aboutVersionFlow.AboutVersionDestination

import kotlinx.serialization.builtins.nullable

class AboutVersionNavCmd(
    noAnim:Boolean = false,
    forceOther:Boolean =false,
    menuItemKey: String? = null,
    fromBackStack:Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(true, true, true),
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String?=null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    private val url:String,
    private val sendUpdateSeen:Boolean,
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim =noAnim,
        forceOther =forceOther,
        menuItemKey = menuItemKey,
        fromBackStack = fromBackStack,
        toolbarConfig=toolbarConfig,
        scrollIfCurrent=scrollIfCurrent,
        bottomMenuEntry=bottomMenuEntry,
        isCouponAllowed=isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed=isNotAuthButtonsAllowed,
    )
) {
    override val uniqueLabel = "Update. About current version"
    /**
     * The template has two placeholders: createRoute fills {screen_bundle} and leaves {no_anim} to
     * NavArgsHelper.
     */
    override val route: String
        get() = "/about_version/{screen_bundle}/{no_anim}"
    override val flowLabel = "Update group"
    override val zone = Zone.NOT_AUTH

    override fun createExample(): NavCmd =
        EXAMPLE

    companion object {
        /**
         * The sample is built once in the companion, so createExample returns the same object on
         * every call.
         */
        private val  EXAMPLE  = AboutVersionNavCmd(
            url = "https://google.com/",
            sendUpdateSeen=false
        )
    }

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = AboutVersionDestination.AboutVersionBundle(
            url = url,
            sendUpdateSeen = sendUpdateSeen,
            mainNavCmdBundle = mainNavCmdBundle,
        )

        val serializer  = AboutVersionDestination.AboutVersionBundle.serializer().nullable

        // Uri.encode escapes the JSON so it stays within one path segment. For example, a slash
        // becomes %2F and a brace becomes %7B, so the bundle cannot split the route.
        val bundleStr = Uri.encode(
            NavArgsHelper.json.encodeToString(
                serializer,
                bundle
            )
        )

        val fullRoute = route
            .replace("{screen_bundle}", bundleStr)

        return with(NavArgsHelper) { fullRoute.withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is rebuilt from the bundle passed in, not from the one given to the
        // constructor, while url and sendUpdateSeen still come from this instance.
        val route = createRoute(bundle)
        navHostController.navigate(route, navOptions)
    }


}
