/*
 * Builds and runs navigation to the bonus info screen for one bonus. The constructor splits its
 * arguments: the shared flags go into a MainNavCmdBundle for the parent class, while id and title
 * are kept here. createRoute puts all three into a BonusInfoBundle, serializes it to JSON,
 * URI-encodes it into the {screen_bundle} segment and hands the string with the noAnim flag to
 * withNoAnim. executeCompose then navigates to that route.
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
import com.work.app.ui.bonusInfoFlow.BonusInfoDestination
import kotlinx.serialization.builtins.nullable

/**
 * id and title have no defaults and come after the defaulted flags, so callers either pass every
 * earlier argument or name them, as the example does; id is passed on as the bundle's bonusId.
 */
class BonusInfoNavCmd(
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
    ),
    private val id: String,
    private val title: String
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

    override val flowLabel: String = "Promotions group"
    /**
     * The label includes the id, so the example yields "Bonus info (id = 65)" and commands for
     * different bonuses get different labels.
     */
    override val uniqueLabel: String = "Bonus info (id = $id)"

    /** -----------------------------
     * объект нав команды:
     * ------------------------------
     * */

    internal companion object {

        // контракт:
        private val EXAMPLE =
            BonusInfoNavCmd(
                id = "65",
                title = "ID = 65"
            )
    }

    /**
     * Returns one shared instance with id "65", title "ID = 65" and every flag at its default.
     */
    override fun createExample(): NavCmd = EXAMPLE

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
                        serializer = BonusInfoDestination.BonusInfoBundle.serializer().nullable,
                        value = BonusInfoDestination.BonusInfoBundle(
                            title = title,
                            bonusId = id,
                            mainNavCmdBundle = mainNavCmdBundle
                        )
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
        // The route comes from the bundle argument of this call together with this command's id
        // and title.
        navHostController.navigate(
            route = createRoute(bundle),
            navOptions = navOptions
        )
    }

    /** -----------------------------
     * - файл навигационных путей
     * ------------------------------
     * */

    override val route: String = "/bonus_info/{screen_bundle}/{no_anim}"

}
