/*
 * Wraps one of five zero-argument actions in one function object, chosen by a mode integer, with a
 * boolean and two untyped slots that each branch casts to what it needs. The branches invoke a
 * (Boolean, SecretId) callback, move focus or run an optional callback, forward to a
 * navigator-state call, handle a bottom-menu click by reporting and navigating, or, for any other
 * mode, build the initial child list of a sign-in flow. Casts happen only inside the chosen
 * branch, so a mismatched mode and arguments fail with a cast exception when invoked, not when
 * constructed.
 */
package app.ui.interaction

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.work.app.model.LastLogin
import com.work.app.model.Screen
import com.work.app.model.SecretId
import com.work.app.model.ToolbarConfig
import com.work.app.model.navCmd.HistoryNavCmd
import com.work.app.model.navCmd.LineNavCmd
import com.work.app.model.navCmd.LiveMatchesNavCmd
import com.work.app.model.navCmd.MainMatchesNavCmd
import com.work.app.model.navCmd.MainNavCmd
import com.work.app.model.navCmd.MenuNavCmd
import com.work.app.report.event.ClickMenuItemEvent
import com.work.app.ui.authorization.flows.sign_in.RealSignInFlowComponent
import com.work.app.ui.common.bottomContent.bottomMenu.BottomMenuItem
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel

class NavActionFunction private constructor(
    val _mode: Int,
    val _flag: Boolean,
    val target: Any?,
    val arg: Any?
) : () -> Any? {

    /**
     * Fixes mode 2, placing state in target and entry in arg as that branch casts them.
     */
    constructor(
        state: NavController.NavControllerNavigatorState,
        entry: NavBackStackEntry,
        flag: Boolean
    ) : this(2, flag, state, entry)

    /**
     * Same as the next constructor apart from parameter order, so callers can pass either target
     * or flag first.
     */
    constructor(
        target: Any?,
        flag: Boolean,
        arg: Any?,
        mode: Int
    ) : this(mode, flag, target, arg)

    constructor(
        flag: Boolean,
        target: Any?,
        arg: Any?,
        mode: Int
    ) : this(mode, flag, target, arg)

    /**
     * The result is Unit for modes 0, 1 and 3, whatever the navigator-state call returns for mode
     * 2, and a one-element list for the sign-in mode.
     */
    override fun invoke(): Any? = when (_mode) {
        0 -> {
            // The callback receives the inverse of the flag, so a flag of true passes false.
            target as ((Boolean, SecretId) -> Unit)
            arg as SecretId
            target.invoke(
                !_flag,
                arg
            )
            Unit
        }

        1 -> {
            // With the flag set, only the focus move runs. Without it, a null target is skipped
            // silently.
            if (_flag) {
                arg as FocusManager
                arg.moveFocus(FocusDirection.h)
            } else {
                target as (() -> Unit)?
                target?.invoke()
            }
            Unit
        }

        2 -> {
            target as NavController.NavControllerNavigatorState
            arg as NavBackStackEntry
            NavController.NavControllerNavigatorState.j(target, arg, _flag)
        }

        3 -> {
            // A false flag makes the click a no-op: nothing is reported and nothing is navigated.
            if (_flag.not()) return Unit
            arg as BottomMenuItem

            val menuId = arg.id
            val bottomMenuViewModel = target as BottomMenuViewModel

            // Ids without a screen of their own are neither reported nor navigated to
            val navCmd: MainNavCmd = when (menuId) {
                "line" -> LineNavCmd(
                    isRoot = true,
                    showBottomMenu = true,
                    showToolbar = true,
                    toolbarConfig = ToolbarConfig(),
                    menuId = "line"
                )

                "live" -> LiveMatchesNavCmd(
                    isRoot = true,
                    showBottomMenu = true,
                    showToolbar = true,
                    toolbarConfig = ToolbarConfig(),
                    menuId = "live"
                )

                "main" -> MainMatchesNavCmd(
                    isRoot = true,
                    showBottomMenu = true,
                    showToolbar = true,
                    menuId = "main",
                    toolbarConfig = ToolbarConfig()
                )

                "menu" -> MenuNavCmd(
                    isRoot = true,
                    showBottomMenu = true,
                    toolbarConfig = ToolbarConfig(),
                    showToolbar = true,
                    menuId = "menu"
                )

                "history" -> HistoryNavCmd(
                    isRoot = true,
                    showBottomMenu = true,
                    showToolbar = true,
                    toolbarConfig = ToolbarConfig(),
                    menuId = "history"
                )

                else -> return Unit
            }
            // The click is reported before navigate is called, under the same id that is passed to
            // navigate.
            val clickMenuItemEvent = ClickMenuItemEvent(menuId, Screen.BOTTOM_MENU, null)
            bottomMenuViewModel.appReport.send(clickMenuItemEvent)

            bottomMenuViewModel.navigate(menuId, navCmd = navCmd)
            Unit
        }

        else -> {
            target as String
            // A non-empty phone with the flag set forces the SMS child without touching storage,
            // so arg is cast only on the other path. For example, target "123" with flag true
            // gives PhoneChild("123", true). With flag false, the stored last-login type decides
            // instead.
            val type: LastLogin.Type = if (target.isNotEmpty() && _flag) {
                LastLogin.Type.WITH_SMS
            } else {
                (arg as RealSignInFlowComponent).lastLoginStorage2.readLastLoginType()
            }
            val childConfig =
                when (type) {
                    LastLogin.Type.WITH_SMS -> {
                        RealSignInFlowComponent.ChildConfig.PhoneChild(
                            initialPhone = target,
                            initialPrefix = _flag
                        )
                    }

                    LastLogin.Type.WITH_PASSWORD -> {
                        RealSignInFlowComponent.ChildConfig.CredentialsChild(target)
                    }
                }
            listOf(childConfig)
        }
    }
}
