/*
 * Describes what should happen after something closes: nothing, an action, a nav command, an
 * executable, or a dialog or popup route. A sealed set of data classes lets callers match every
 * case with when.
 */
package com.work.app.model

import com.work.app.model.executable.Executable
import com.work.app.model.navCmd.NavCmd
import com.work.app.uiCoreCompose.routing.composeDialog.model.ComposeDialogRoute
import com.work.app.uiCoreCompose.routing.popupWindow.model.PopupWindowRoute

sealed class OnClosedWith {

    data class WithNothing(
        val timestamp: Long
    ) : OnClosedWith()

    data class WithAction(
        val action: Action
    ) : OnClosedWith()

    data class WithNavCmd(
        val navCmd: NavCmd
    ) : OnClosedWith()

    data class WithExecutable(
        val executable: Executable
    ) : OnClosedWith()

    data class WithComposeDialogRoute(
        val route: ComposeDialogRoute
    ) : OnClosedWith()

    data class WithPopupWindowRoute(
        val route: PopupWindowRoute,
    ) : OnClosedWith()

    companion object {
        /**
         * Each read builds a new instance stamped with the current millisecond time, so reads made
         * at different times are not equal.
         */
        val nothing: OnClosedWith
            get() = WithNothing(timestamp = System.currentTimeMillis())
    }
}
