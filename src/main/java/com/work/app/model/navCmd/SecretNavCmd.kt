/*
 * Defines a navigation command for the secret zone that is guarded by KoinHelper.secretStorage.
 * Both entry points, the Compose host and another activity, check hasSecrets each time they run.
 * On success they navigate or delegate to MainNavCmd. Otherwise they show the AccessCDR dialog on
 * the last host and do not navigate. On success the route carries the bundle as percent-encoded
 * JSON in its {screen_bundle} segment.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.Zone
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.KoinHelper
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.helpers.NavArgsHelper
import com.work.app.ui.secret.nested.accessDialog.model.AccessCDR
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import kotlinx.serialization.builtins.nullable

/** Открытие секретной зоны */
class SecretNavCmd(
    noAnim: Boolean = false,
    forceOther: Boolean = false,
    menuItemKey: String? = null,
    fromBackStack: Boolean = false,
    scrollIfCurrent: Boolean = false,
    bottomMenuEntry: String? = null,
    isCouponAllowed: Boolean = false,
    isNotAuthButtonsAllowed: Boolean = false,
    toolbarConfig: ToolbarConfig = ToolbarConfig(menuBottomHidden = true),
    hideOrdinarStrategy: HideOrdinarStrategy = HideOrdinarStrategy.UI_AND_DATA
) : MainNavCmd(
    mainNavCmdBundle = MainNavCmdBundle(
        fromBackStack = fromBackStack, menuItemKey = menuItemKey,
        forceOther = forceOther, noAnim = noAnim,
        toolbarConfig = toolbarConfig, scrollIfCurrent = scrollIfCurrent,
        bottomMenuEntry = bottomMenuEntry,
        isCouponAllowed = isCouponAllowed,
        hideOrdinarStrategy = hideOrdinarStrategy,
        isNotAuthButtonsAllowed = isNotAuthButtonsAllowed,
    )
) {

    override val zone: Zone = Zone.NOT_AUTH
    override val flowLabel: String = "Technical group"
    override val uniqueLabel: String = "Technical information"


    // Без доступа к секретной зоне показывается диалог доступа
    override fun executeCompose(
        context: Context, args: Map<String, Any?>, bundle: MainNavCmdBundle,
        navHostController: NavHostController
    ) {
        // Storage is queried on every execution, so access granted after construction is picked up
        // without a new command.
        if (KoinHelper.secretStorage.hasSecrets()) {
            navHostController.navigate(createRoute(bundle), navOptions)
        } else ComposeDialogRoutingBridge.showDialogOnLastHost(
            route = AccessCDR
        )
    }

    // Без доступа к секретной зоне показывается диалог доступа
    override fun executeWithOtherActivity(bundle: MainNavCmdBundle, activity: Activity) {
        // Only this override adds the guard. The navigation itself comes from the inherited
        // executeWithOtherActivity with the same bundle and activity.
        if (KoinHelper.secretStorage.hasSecrets()) super.executeWithOtherActivity(
            bundle = bundle,
            activity = activity
        )
        else ComposeDialogRoutingBridge.showDialogOnLastHost(
            route = AccessCDR
        )
    }

    /**
     * Uses the same encoding as the other commands: JSON of the bundle, escaped with Uri.encode,
     * then withNoAnim with the noAnim flag.
     */
    override fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String {
        return with(NavArgsHelper) { route.replace(
                SCREEN_INFO,
                Uri.encode(
                    NavArgsHelper.json.encodeToString(
                        MainNavCmdBundle.serializer().nullable,
                        mainNavCmdBundle
                    )
                )
            ).withNoAnim(mainNavCmdBundle.noAnim) }
    }

    /**
     * Returns the command itself as its sample instance.
     */
    override fun createExample(): NavCmd = this


    companion object {
        /** Плейсхолдер аргумента с бандлом экрана в маршруте */
        private const val SCREEN_INFO = "{screen_bundle}"
    }

    override val route: String
        get() = "/secret_main/{screen_bundle}/{no_anim}"
}
