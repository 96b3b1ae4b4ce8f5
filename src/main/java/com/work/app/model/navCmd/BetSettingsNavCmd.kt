/*
 * Builds and runs navigation to the bet settings screen. It carries no screen-specific data of its
 * own: the MainNavCmdBundle made from the constructor flags is serialized to JSON, URI-encoded and
 * put into the {screen_bundle} segment of the route. The resulting string goes to withNoAnim with
 * the bundle's noAnim flag, and executeCompose navigates to it with the parent's navOptions.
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
import com.work.app.navigation.helpers.NavArgsHelper.withNoAnim
import kotlinx.serialization.builtins.nullable

/**
 * Every parameter has a default; the default toolbar only hides the bottom menu, and
 * hideOrdinarStrategy defaults to UI_AND_DATA.
 */
class BetSettingsNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(
        menuBottomHidden = true
    ),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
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

    override val flowLabel: String = "Settings group"
    /**
     * The unique label is a constant, so all instances report the same one.
     */
    override val uniqueLabel: String = "Bet"

    /** -----------------------------
     * объект нав команды:
     * ------------------------------
     * */

    internal companion object {}

    /**
     * Returns the receiver itself, so every instance serves as its own example instead of a shared
     * companion value.
     */
    override fun createExample(): NavCmd = this

    /** -----------------------------
     * - создание маршрута
     * - выполнение навигации
     * ------------------------------
     * */

    // создать маршрут для навигации:
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String =
        route
            .replace(
                oldValue = "{screen_bundle}",
                newValue = Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        serializer = MainNavCmdBundle.serializer().nullable,
                        value = mainNavCmdBundle
                    )
                )
            )
            .withNoAnim(mainNavCmdBundle.noAnim)

    // реализация навигации:
    override fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Navigation uses the bundle handed to this call rather than reading the constructor's
        // bundle directly.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions
        )
    }

    /** -----------------------------
     * - файл навигационных путей
     * ------------------------------
     * */

    override val route: String = "/settings_bet/{screen_bundle}/{no_anim}"
}
