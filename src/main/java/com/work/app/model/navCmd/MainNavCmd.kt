/*
 * Base for commands that open a screen in the main module, either inside the current Compose host
 * or by starting MainModuleActivity. Each entry point first merges the caller's args map over the
 * defaults stored in the constructor's bundle via unwrapBundle; wrapArguments builds such a map
 * from optional values. executeInCompose then chooses between handing off to another activity,
 * scrolling the current screen, popping back to an existing entry, or navigating anew through the
 * subclass's executeCompose. Subclasses supply createRoute, route and the compose navigation
 * itself.
 */
package com.work.app.model.navCmd

import com.work.app.model.navCmd.NavCmd.ShowType
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.MainNavCmdBundle
import com.work.app.model.ToolbarConfig
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.ui.mainFlow.MainModuleActivity
import com.work.app.uiCore.MainComposeActivity
import com.work.app.util.hideKeyboard
import java.io.Serializable

abstract class MainNavCmd(private val mainNavCmdBundle: MainNavCmdBundle): AbstractNavCmd(), Serializable {

    final override val showType: ShowType = ShowType.SCREEN

    /**
     * Ensures a screen opened in another activity still has a way out. If the toolbar hides the
     * back button, closeButtonVisible is forced on; otherwise the bundle is returned unchanged.
     * For example, backButtonVisible=false with closeButtonVisible=false yields
     * closeButtonVisible=true.
     */
    private fun checkToolbarConfig(bundle: MainNavCmdBundle): MainNavCmdBundle = bundle.let {
        if (it.toolbarConfig.backButtonVisible) {
            it
        } else {
            it.copy(toolbarConfig = it.toolbarConfig.copy(closeButtonVisible = true))
        }
    }

    // Strips the "{param}" placeholders from a route template
    private fun getBase(base: String?): String {
        if (base == null) return ""
        // For example, "/main_matches/{screen_bundle}/{no_anim}" becomes "/main_matches//", so
        // routes are compared by their fixed segments only.
        return Regex("\\{[^{}]+\\}").replace(base, "")
    }

    /**
     * Passes the full route, including the serialized bundle, to MainModuleActivity as the
     * "start_destination" extra.
     */
    open fun executeWithOtherActivity(bundle: MainNavCmdBundle, activity: Activity) {
        val startDestination = this.createRoute(bundle)
        val intent = Intent(activity, MainModuleActivity::class.java)
        intent.putExtra("start_destination", startDestination)
        activity.startActivity(intent)
    }

    /**
     * By default any current entry counts as the same destination, so in executeInCompose the
     * route comparison alone decides whether to scroll. Subclasses may override this to inspect
     * the entry.
     */
    open fun isSameDestination(currentBackStackEntry: NavBackStackEntry): Boolean {
        return true
    }

    abstract fun executeCompose(
        context: Context,
        args: Map<String, Any?>,
        bundle: MainNavCmdBundle,
        navHostController: NavHostController
    )
    /**
     * Returns true on every path. When the stored bundle has no bottomMenuEntry, the pending
     * command's entry from a MainComposeActivity host becomes the default, and args can still
     * override it.
     */
    final override fun executeInCompose(
        context: Context,
        args: Map<String, Any?>,
        navHostController: NavHostController
    ): Boolean {
        with(mainNavCmdBundle) {
                unwrapBundle(
                    args,
                    noAnim,
                    forceOther,
                    menuItemKey,
                    isFabAllowed,
                    fromBackStack,
                    scrollIfCurrent,
                    bottomMenuEntry ?: (context as? MainComposeActivity)?.pendingNavCmd?.bottomMenuEntry,
                    isCouponAllowed,
                    miniPlayerAllowed,
                    toolbarConfig,
                    isNotAuthButtonsAllowed,
                    hideOrdinarStrategy,
                ).let { bundle ->
                    val activity = context as? MainComposeActivity
                    // forceOther only takes effect when the context is a MainComposeActivity;
                    // otherwise navigation continues in this host.
                    if (activity != null && bundle.forceOther) {
                        executeWithOtherActivity(checkToolbarConfig(bundle), activity)
                        return true
                    }

                    // Runs before any in-host navigation, but not on the hand-off path above.
                    context.hideKeyboard()

                    // Back-stack mode reuses an existing screen instead of pushing a new one.
                    if (bundle.fromBackStack) {
                        var isSamDest = false
                        val entry = navHostController.currentBackStackEntry
                        if (entry != null) {
                            isSamDest = this@MainNavCmd.isSameDestination(entry)
                        }

                        // If the current destination matches this route once placeholders are
                        // stripped, and isSameDestination agrees, the screen is already showing.
                        // It is asked to scroll instead of navigating, and no HideOrdinar event is
                        // sent.
                        if (getBase(navHostController.currentDestination?.route) == getBase(route) && isSamDest) {
                            GlobalEventsHolder.scrollContent(route)
                            return true
                        }

                        GlobalEventsHolder.sendShowHideOrdinarEvent(
                            ShowHideOrdinarEvent.HideOrdinar(bundle.hideOrdinarStrategy)
                        )
                        // popBackStack with inclusive false returns false when no entry with this
                        // route is on the stack; only then is a new screen pushed via
                        // executeCompose.
                        if (!navHostController.popBackStack(route, false)) {
                            executeCompose(context, args, bundle, navHostController)
                        }
                        return true
                    }
                    // Both the fresh-navigation path and the back-stack path send HideOrdinar with
                    // the bundle's strategy before navigating.
                    GlobalEventsHolder.sendShowHideOrdinarEvent(
                        ShowHideOrdinarEvent.HideOrdinar(bundle.hideOrdinarStrategy)
                    )
                    executeCompose(context, args, bundle, navHostController)
                    return true
                }
        }
    }
    /**
     * Returns false only for a null activity. Otherwise it merges args the same way as
     * executeInCompose and starts the other activity, whatever fromBackStack and forceOther hold.
     */
    final override fun executeWithActivity(activity: Activity?, args: Map<String, Any?>): Boolean {
        activity?.let {
            with(mainNavCmdBundle) {
                unwrapBundle(
                    args,
                    noAnim,
                    forceOther,
                    menuItemKey,
                    isFabAllowed,
                    fromBackStack,
                    scrollIfCurrent,
                    bottomMenuEntry ?: (if (it is MainComposeActivity) it.pendingNavCmd?.bottomMenuEntry else null),
                    isCouponAllowed,
                    miniPlayerAllowed,
                    toolbarConfig,
                    isNotAuthButtonsAllowed,
                    hideOrdinarStrategy,
                ).let { bundle ->
                    executeWithOtherActivity(checkToolbarConfig(bundle), it)
                    return true
                }
            }
        } ?: run {
            return false
        }
    }

    /**
     * Builds the full navigation string for a bundle. It is used both for compose navigation and
     * as the other activity's start destination.
     */
    @Suppress("SwallowedException")
    abstract fun createRoute(mainNavCmdBundle: MainNavCmdBundle): String

    companion object {
        /**
         * Builds the args map that unwrapBundle reads, storing only non-null values under the same
         * keys so that omitted values fall back to the defaults. For example, wrapArguments(noAnim
         * = true) gives {"no_anim"=true}.
         */
        fun wrapArguments(
            noAnim: Boolean? = null,
            forceOther: Boolean? = null,
            menuItemKey: String? = null,
            fromBackStack: Boolean? = null,
            isFabAllowed: Boolean? = null,
            scrollIfCurrent: Boolean? = null,
            bottomMenuEntry: String? = null,
            isCouponAllowed: Boolean? = null,
            miniPlayerAllowed: Boolean? = null,
            toolbarConfig: ToolbarConfig? = null,
            isNotAuthButtonsAllowed: Boolean? = null,
            hideOrdinarStrategy: HideOrdinarStrategy? = null,

            ): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            noAnim?.let { map.put("no_anim", it) }
            forceOther?.let { map.put("force_other", it) }
            menuItemKey?.let { map.put("menu_item_key", it) }
            isFabAllowed?.let { map.put("is_fab_allowed", it) }
            toolbarConfig?.let { map.put("toolbar_config", it) }
            fromBackStack?.let { map.put("from_back_stack", it) }
            scrollIfCurrent?.let { map.put("scroll_if_current", it) }
            bottomMenuEntry?.let { map.put("bottom_menu_entry", it) }
            isCouponAllowed?.let { map.put("is_coupon_allowed", it) }
            miniPlayerAllowed?.let { map.put("mini_player_allowed", it) }
            hideOrdinarStrategy?.let { map.put("hide_ordinar_strategy", it) }
            isNotAuthButtonsAllowed?.let { map.put("is_not_auth_buttons_allowed", it) }
            return map
        }

        /**
         * Each key is read with a safe cast, so a missing key, a null value or a value of the
         * wrong type falls back to the matching default instead of throwing. For example,
         * "no_anim" mapped to the string "true" yields defaultNoAnim.
         */
        fun unwrapBundle(
            args: Map<String, Any?>,
            defaultNoAnim: Boolean,
            defaultForceOther: Boolean,
            defaultMenuItemKey: String?,
            defaultIsFabAllowed: Boolean,
            defaultFromBackStack: Boolean,
            defaultScrollIfCurrent: Boolean,
            defaultBottomMenuEntry: String?,
            defaultIsButtonAllowed: Boolean,
            defaultMiniPlayerAllowed: Boolean,
            defaultToolbarConfig: ToolbarConfig,
            defaultIsNotAuthButtonsAllowed: Boolean,
            defaultHideOrdinarStrategy: HideOrdinarStrategy,
            ): MainNavCmdBundle {
            // Arguments are positional, so their order must follow MainNavCmdBundle's constructor,
            // not the parameter order of this function. Here toolbar_config is passed sixth, while
            // defaultToolbarConfig is the eleventh parameter.
            return MainNavCmdBundle(
                ((args["no_anim"] as? Boolean) ?: defaultNoAnim),
                ((args["force_other"] as? Boolean) ?: defaultForceOther),
                ((args["menu_item_key"] as? String) ?: defaultMenuItemKey),
                ((args["is_fab_allowed"] as? Boolean) ?: defaultIsFabAllowed),
                ((args["from_back_stack"] as? Boolean) ?: defaultFromBackStack),
                ((args["toolbar_config"] as? ToolbarConfig) ?: defaultToolbarConfig),
                ((args["scroll_if_current"] as? Boolean) ?: defaultScrollIfCurrent),
                ((args["bottom_menu_entry"] as? String) ?: defaultBottomMenuEntry),
                ((args["is_coupon_allowed"] as? Boolean) ?: defaultIsButtonAllowed),
                ((args["mini_player_allowed"] as? Boolean) ?: defaultMiniPlayerAllowed),
                ((args["hide_ordinar_strategy"] as? HideOrdinarStrategy) ?: defaultHideOrdinarStrategy),
                ((args["is_not_auth_buttons_allowed"] as? Boolean) ?: defaultIsNotAuthButtonsAllowed),
            )
        }

    }
}
