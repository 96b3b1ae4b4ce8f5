/*
 * Builds a navigation command that opens the casino screen through the Compose navigation host.
 * The constructor packs the shared flags into a MainNavCmdBundle for the base class and keeps the
 * CasinoBundle private. createRoute serializes both into one destination bundle, which is JSON
 * passed through Uri.encode, and puts it in the screen_bundle segment. executeCompose navigates to
 * that route with the base navOptions. isSameDestination does the reverse on a back-stack entry,
 * so it relies on the same argument key and encoding that createRoute writes.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.work.app.model.CasinoBundle
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.casinoFlow.CasinoDestination
import kotlinx.serialization.builtins.nullable

class CasinoNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack : Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed : Boolean = false,
    isNotAuthButtonsAllowed : Boolean = false,

    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true,
        backButtonVisible = true,
    ),

    private val casinoBundle: CasinoBundle,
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

    companion object {
        /**
         * Shared sample instance returned by createExample; both CasinoBundle arguments are null
         * and every other setting keeps its default.
         */
        private val EXAMPLE = CasinoNavCmd(
            casinoBundle = CasinoBundle(null, null)
        )
    }

    override fun createExample(): NavCmd = EXAMPLE

    override val uniqueLabel: String = "Casino"

    override val flowLabel: String = "Web games group"

    /**
     * Compares only the casino bundle, not the MainNavCmdBundle flags. A missing argument, or a
     * decoded JSON null, leaves destinationBundle null; because casinoBundle is non-null, the
     * result is then false.
     */
    override fun isSameDestination(currentBackStackEntry: NavBackStackEntry): Boolean {
        val currentRoute = currentBackStackEntry.destination.route
        // A null route skips this early exit and goes on to the bundle check. The test is a
        // substring match, so "/casino/{screen_bundle}/{no_anim}" passes it.
        if (currentRoute != null && !currentRoute.contains("casino")) return false

        // Decodes the screen bundle stored in the entry's arguments
        val destinationBundle = currentBackStackEntry.arguments
            ?.getString("screen_bundle")
            ?.let {
                // Uri.decode undoes the Uri.encode in createRoute, and the nullable serializer
                // lets a stored JSON null decode to null instead of throwing.
                NavArgsHelper.json.decodeFromString(
                    CasinoDestination.CasinoDestinationBundle.serializer().nullable,
                    Uri.decode(it),
                )
            }

        return casinoBundle == destinationBundle?.casinoBundle
    }

    /**
     * createRoute fills in a copy of this same literal pattern, so the two must change together.
     */
    override val route: String
        get() = "/casino/{screen_bundle}/{no_anim}"

    /**
     * NOT_AUTH here, while the password screen uses AUTH.
     */
    override val zone: Zone = Zone.NOT_AUTH

    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        val bundle = CasinoDestination.CasinoDestinationBundle(casinoBundle, mainNavCmdBundle)

        val encodedBundle = Uri.encode(
            NavArgsHelper.json.encodeToString(
                CasinoDestination.CasinoDestinationBundle.serializer().nullable,
                bundle,
            )
        )

        // Only {screen_bundle} is replaced here; the result then goes through
        // NavArgsHelper.withNoAnim with the bundle's noAnim flag.
        return with(NavArgsHelper) { "/casino/{screen_bundle}/{no_anim}".replace("{screen_bundle}", encodedBundle).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is rebuilt from the bundle passed in, not from the one given to the
        // constructor.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions,
        )
    }
}
