/*
 * Opens the favourite-matches screen in the Compose navigation graph. createRoute wraps the
 * MainNavCmdBundle together with sportId in a FavoritesDestinationBundle and encodes it into the
 * path template. executeCompose then navigates there with the inherited navOptions.
 */
package com.work.app.model.navCmd

import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.favouritesFlow.FavoritesDestination
import kotlinx.serialization.builtins.nullable

/**
 * isCouponAllowed defaults to true, unlike FastBetSettingsNavCmd. sportId is used only when
 * building the route, and a -1 passes through unchanged when no sport is given.
 */
class FavouritesNavCmd(
        noAnim: Boolean = false,
        forceOther: Boolean = false,
        menuItemKey : String? = null,
        fromBackStack : Boolean = false,
        bottomMenuEntry : String? = null,
        isCouponAllowed : Boolean = true,
        scrollIfCurrent : Boolean = false,
        isNotAuthButtonsAllowed : Boolean = false,
        toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
        hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
        private val sportId : Int = -1,
    ) : MainNavCmd(MainNavCmdBundle(noAnim, forceOther, menuItemKey, fromBackStack = fromBackStack, toolbarConfig = toolbarConfig, scrollIfCurrent = scrollIfCurrent, bottomMenuEntry = bottomMenuEntry, isCouponAllowed = isCouponAllowed, hideOrdinarStrategy = hideOrdinarStrategy, isNotAuthButtonsAllowed = isNotAuthButtonsAllowed)) {
    override val flowLabel = "Favourites group"
    override val uniqueLabel = "Favourite matches"
    override fun createExample(): NavCmd = this
    override val zone = NavCmd.Zone.NOT_AUTH
    
    override fun createRoute(mainNavCmdBundle : MainNavCmdBundle): String = "/favourite_matches/{screen_bundle}/{no_anim}".let {
        // sportId comes from the constructor and the bundle from the argument, so each call may
        // carry a different bundle but always the same sport.
        val bndl = FavoritesDestination.FavoritesDestinationBundle(sportId, mainNavCmdBundle)
        // Encoded with the wrapper's serializer, since the {screen_bundle} segment holds the
        // wrapper's JSON rather than a bare MainNavCmdBundle; Uri.encode keeps it one path
        // segment.
        val path = it.replace("{screen_bundle}", Uri.encode(NavArgsHelper.json.encodeToString(FavoritesDestination.FavoritesDestinationBundle.serializer().nullable, bndl)))
        return@let with(NavArgsHelper) { path.withNoAnim(mainNavCmdBundle.noAnim) }
    }
    
    override val route: String get() = "/favourite_matches/{screen_bundle}/{no_anim}"
    override fun executeCompose(context: Context, args: Map<String, Any?>, bundle : MainNavCmdBundle, navHostController: NavHostController) { navHostController.navigate(createRoute(bundle), navOptions) }
    
    companion object
}
