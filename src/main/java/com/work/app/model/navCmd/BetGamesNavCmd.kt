/*
 * Builds and runs navigation to the bet games screen for an optional game id. The constructor puts
 * its display and behaviour flags into a MainNavCmdBundle for the parent class. createRoute packs
 * that bundle together with gameId into one URI-encoded JSON route segment, and executeCompose
 * navigates to the resulting route. isSameDestination does the reverse: it checks the current
 * entry's route pattern and decodes the same segment to compare game ids, so the encoding in
 * createRoute and the decoding there must stay in step.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import com.work.app.ui.betGamesFlow.BetGamesDestination
import kotlinx.serialization.builtins.nullable

/**
 * gameId is kept outside the bundle and reaches the screen only through the JSON built in
 * createRoute; null is allowed and is what the example uses.
 */
class BetGamesNavCmd(
    private val gameId: String?,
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
    )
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
        hideOrdinarStrategy = hideOrdinarStrategy
    )
) {

    /** -----------------------------
     * основные сведения о нав команде:
     * ------------------------------
     * */

    override val zone: Zone = Zone.NOT_AUTH

    /**
     * The label is a constant, so commands for different game ids share it.
     */
    override val uniqueLabel: String = "BetGames"
    override val flowLabel: String = "Web games group"

    /** -----------------------------
     * объект нав команды:
     * ------------------------------
     * */

    internal companion object {

        // контракт:
        private val EXAMPLE =
            BetGamesNavCmd(
                gameId = null
            )
    }

    /**
     * Returns one shared instance built with a null game id and every other argument at its
     * default.
     */
    override fun createExample(): NavCmd = EXAMPLE

    /** -----------------------------
     * - создание маршрута
     * - выполнение навигации
     * ------------------------------
     * */

    // создать маршрут для навигации:
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String =
        "${route
            .replace(
                oldValue = "{screen_bundle}",
                newValue = NavArgsHelper.json.encodeToString(
                    serializer = BetGamesDestination.BetGamesBundle.serializer().nullable,
                    value = BetGamesDestination.BetGamesBundle(
                        gameId = gameId,
                        mainNavCmdBundle = mainNavCmdBundle
                    )
                ).let { Uri.encode(it) }
            )}".withNoAnim(mainNavCmdBundle.noAnim)

    // реализация навигации:
    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The route is built from the bundle passed to this call, not read from the one given to
        // the constructor.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions
        )
    }

    /** -----------------------------
     * - файл навигационных путей
     * ------------------------------
     * */

    override val route: String = "/bet_games/{screen_bundle}/{no_anim}"

    /** -----------------------------
     * - проверка окончания маршрута
     * ------------------------------
     * */

    override fun isSameDestination(currentBackStackEntry: NavBackStackEntry): Boolean {
        // either the destination route is a different use case
        // or it is the same use case but another argument

        val currentRoute = currentBackStackEntry.destination.route
        // A null route skips the pattern check and falls through to the argument comparison.
        if (currentRoute != null) {
            // The suffix leaves out the leading slash of route, so an entry whose route is exactly
            // that route also matches.
            if (!currentRoute.endsWith("bet_games/{screen_bundle}/{no_anim}")) return false
        }

        // given: "bet_games"
        val currentEntryBundle = currentBackStackEntry.arguments?.getString("screen_bundle")?.let {
            // Decoding must mirror createRoute, which URI-encodes the JSON; the nullable
            // serializer lets a JSON null come back as null.
            NavArgsHelper.json.decodeFromString(
                BetGamesDestination.BetGamesBundle.serializer().nullable,
                // HINT - но без decodeURI будет ошибка парсинга
                Uri.decode(it)
            )
        }

        // With no screen_bundle argument the decoded bundle is null, so a command with a null
        // gameId counts as the same destination, while gameId "7" matches only an entry whose
        // stored gameId is also "7".
        return (gameId == currentEntryBundle?.gameId)
    }

}
