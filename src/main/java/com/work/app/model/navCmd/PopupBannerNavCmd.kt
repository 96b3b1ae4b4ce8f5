/*
 * Navigates inside the Compose host to the popup banner destination, carrying the banner as
 * serialized JSON inside the route. The constructor folds its display flags into a
 * MainNavCmdBundle for the MainNavCmd base, always with the fixed ToolbarConfig(true, false,
 * false). executeCompose then builds the concrete route from that bundle through createRoute and
 * navigates with the base class's navOptions.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.PopupBanner
import com.work.app.model.ToolbarConfig
import com.work.app.model.fakePopupBanner
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.ui.popupBannerFlow.PopupBannerDestination.PopupBannerBundle
import kotlinx.serialization.builtins.nullable

class PopupBannerNavCmd(
    private val popupBanner: PopupBanner,
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    isFabAllowed: Boolean = false,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    miniPlayerAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
): MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim,
        forceOther = forceOther,
        menuItemKey = menuItemKey,
        isFabAllowed = isFabAllowed,
        fromBackStack = fromBackStack,
        toolbarConfig = ToolbarConfig(true, false, false),
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        miniPlayerAllowed = miniPlayerAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    ),
) {
    override val zone = NavCmd.Zone.NOT_AUTH
    override val flowLabel = "Promotions group"
    override val uniqueLabel: String = "Popup banner"
    /**
     * Template form of the route, with both placeholders still unfilled; createRoute produces the
     * concrete path.
     */
    override val route: String
        get() = "/popup_banner/{screen_bundle}/{no_anim}"
    override fun createExample(): NavCmd = EXAMPLE
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        // Only the banner goes into the serialized bundle. Of mainNavCmdBundle, only its noAnim
        // flag reaches the route, through withNoAnim.
        val bundle = PopupBannerBundle(
            popupBanner = popupBanner,
        )
        // The JSON is percent-encoded so that slashes, braces and quotes inside it cannot split or
        // break the path segment it is placed into.
        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                PopupBannerBundle.serializer().nullable,
                bundle
            )
        )
        // Only {screen_bundle} is replaced here; the string, still holding {no_anim}, is passed to
        // withNoAnim together with the bundle's noAnim value.
        return "/popup_banner/{screen_bundle}/{no_anim}".replace(
            "{screen_bundle}",
            encodedBundle
        ).withNoAnim(mainNavCmdBundle.noAnim)
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    companion object {
        /**
         * Built from fakePopupBanner, with every navigation flag left at its default.
         */
        private val EXAMPLE = PopupBannerNavCmd(
            popupBanner = fakePopupBanner,
        )
    }
}
