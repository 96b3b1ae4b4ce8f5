/*
 * Defines a navigation command that opens match search for one sport. The command keeps the source
 * screen and sportId and hands the shared flags to MainNavCmd as a MainNavCmdBundle. On execution
 * it first reports a ClickSearchEvent through KoinHelper.appReport. It then navigates to a route
 * whose {screen_bundle} segment holds a percent-encoded JSON SearchMatchesBundle, which wraps the
 * sport, the screen and the bundle.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.AppSession
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.KoinHelper
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.Screen
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.report.event.search.ClickSearchEvent
import com.work.app.ui.searchMatchesFlow.SearchMatchesDestination
import kotlinx.serialization.builtins.nullable

/**
 * Команда навигации на экран "Поиск событий" (searchMatches).
 * @param sportId Идентификатор спорта
 * @param screen Экран; если null, в событии поиска используется [AppSession.currentScreen]
 */
class SearchMatchesNavCmd(
    private val screen: Screen?,
    private val sportId: Int,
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
    mainNavCmdBundle = MainNavCmdBundle(
        noAnim = noAnim, menuItemKey = menuItemKey, forceOther = forceOther,
        fromBackStack = fromBackStack, toolbarConfig = toolbarConfig,
        scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {
    override val zone: Zone = Zone.NOT_AUTH
    override val flowLabel: String = "Matches group"
    override val uniqueLabel: String = "Search matches"

    /**
     * Only {screen_bundle} is filled by createRoute itself. {no_anim} is left for withNoAnim.
     */
    override val route: String
        get() = "/search_matches/{screen_bundle}/{no_anim}"

    /**
     * Unlike the click event, fromScreen is passed as given, so a null screen reaches the
     * destination as null. It is not replaced by the current screen. The nullable serializer still
     * writes a full object, because the value built here is never null.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String =
        with(NavArgsHelper) { route.replace(
                SEARCH_MATCHES_BUNDLE_KEY,
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        serializer = SearchMatchesDestination.SearchMatchesBundle.serializer().nullable,
                        value = SearchMatchesDestination.SearchMatchesBundle(
                            sportId = sportId,
                            fromScreen = screen,
                            mainNavCmdBundle = mainNavCmdBundle,
                        )
                    )
                )
            ).withNoAnim(mainNavCmdBundle.noAnim) }

    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // The event is logged before navigation starts. When screen is null,
        // AppSession.currentScreen is read at this moment, not at construction.
        KoinHelper.appReport.logEvent(
            event = ClickSearchEvent(screen = screen ?: AppSession.currentScreen)
        )
        navHostController.navigate(createRoute(bundle), navOptions)
    }

    /**
     * Each call returns the same shared instance held in the companion.
     */
    override fun createExample(): NavCmd = Companion.EXAMPLE

    companion object {
        /** Плейсхолдер аргумента с бандлом поиска в маршруте */
        private const val SEARCH_MATCHES_BUNDLE_KEY = "{screen_bundle}"

        /** Пример команды */
        private val EXAMPLE = SearchMatchesNavCmd(screen = Screen.SCREENS, sportId = -1)
    }

}
