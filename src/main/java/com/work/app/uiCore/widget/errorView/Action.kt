/*
 * Helpers that wrap NavCmd values and lists into Action variants and run an Action. Both dispatch
 * functions handle each ActionList entry in order and recurse into nested lists. A ById action
 * calls the given function only when its id matches. A ByNavCmd action either navigates through
 * NavCmdEvents or executes with an Activity. An Executable runs its value.
 */
package com.work.app.uiCore.widget.errorView

import android.app.Activity
import com.work.app.model.Action
import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.common.event.NavCmdEvents

/**
 * The receiver must be both a NavCmd and Serializable.
 */
fun <T> T.toAction() where T : NavCmd, T : java.io.Serializable = Action.ByNavCmd(this)

fun List<Action>.toActionList() = Action.ActionList(this)

/**
 * Returns true if the fixed id 3085694 appears at any depth of nested lists; any other Action kind
 * gives false.
 */
fun Action.containsId(): Boolean =
    when (this) {
        is Action.ById -> this.id == 3085694
        is Action.ActionList -> this.list.any { it.containsId() }
        else -> false
    }

fun Action.dispatchById(
    id: Int,
    navCmdEvents: NavCmdEvents,
    function: () -> Unit
) {
    when (this) {
        is Action.ById -> {
            // A ById action whose id does not match is ignored.
            if (this.id == id) function()
        }
        is Action.ByNavCmd<*> -> navCmdEvents.navigate(navCmd = navCmd)
        is Action.Executable -> value.execute()
        is Action.ActionList -> this.list.forEach { it.dispatchById(id, navCmdEvents, function) }
    }
}

fun Action.dispatchWithActivity(activity: Activity?, function: () -> Unit) {
    when (this) {
        is Action.ById -> {
            if (this.id == 4100) function()
        }
        is Action.ByNavCmd<*> -> navCmd.execute(activity = activity)
        is Action.Executable -> value.execute()
        is Action.ActionList -> this.list.forEach { it.dispatchWithActivity(activity, function) }
    }
}
