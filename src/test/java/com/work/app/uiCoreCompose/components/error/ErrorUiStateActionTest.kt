/*
 * Checks how an error state's buttons map to actions, and how nested action lists are dispatched
 * by id. The first test passes every ErrorActionType to errorActionEventHandler, using a listener
 * that records each action it is sent. The second nests one action list inside another and runs
 * dispatchById with no-op navigation events, counting how often the block runs.
 */
package com.work.app.uiCoreCompose.components.error

import com.work.app.model.Action
import com.work.app.model.Text
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.ErrorActionType
import com.work.app.uiCore.widget.errorView.containsId
import com.work.app.uiCore.widget.errorView.dispatchById
import com.work.app.uiCore.widget.errorView.toActionList
import com.work.app.model.NavCmdWithEvents
import com.work.app.model.navCmd.NavCmd
import com.work.app.ui.common.event.NavCmdEvents
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorUiStateActionTest {

    /**
     * One blank Text serves as title, subtitle and every button label, so the buttons differ only
     * in their actions.
     */
    private val empty = Text(EmptyTextWrapper, false)

    private fun button(id: Int) = ErrorUiState.Button(empty, Action.ById(id))

    @Test
    fun eachClickSendsTheActionOfItsOwnButton() {
        val state = ErrorUiState(
            errorId = "e1",
            title = empty,
            subtitle = empty,
            primaryButton = button(1),
            secondaryButton = button(2),
            tertiaryButton = button(3),
            qrContent = "token"
        )
        val sent = mutableListOf<Action>()
        val listener = object : ActionListener {
            override fun onActionSelected(action: Action) {
                sent += action
            }
        }
        // The expected order 1, 2, 3 relies on values() returning the enum constants in
        // declaration order.
        ErrorActionType.values().forEach { listener.errorActionEventHandler(state, it) }
        // The link is the tertiary button; the QR code has no action, so it sends nothing.
        assertEquals(listOf(Action.ById(1), Action.ById(2), Action.ById(3)), sent)

        sent.clear()
        // With no secondary button, the SECONDARY type has nothing to send, and no other action is
        // sent in its place.
        listener.errorActionEventHandler(state.copy(secondaryButton = null), ErrorActionType.SECONDARY)
        assertEquals(emptyList<Action>(), sent)
    }

    @Test
    fun dispatchRunsOnlyTheMatchingIdAtAnyDepth() {
        val navCmdEvents = object : NavCmdEvents {
            override fun navigate(route: String?, params: Map<String, Any?>, navCmd: NavCmd) = Unit
            override fun navigateWithEvents(route: String?, params: Map<String, Any?>, navCmdWithEvents: NavCmdWithEvents) = Unit
        }
        // The outer list holds ById(1) and an inner list; the id that is looked up below exists
        // only inside that inner list.
        val actions = listOf(Action.ById(1), listOf<Action>(Action.ById(3085694)).toActionList()).toActionList()
        var runs = 0
        // The first call finds the nested match and runs the block once. Id 2 appears nowhere, so
        // the second call adds nothing and the total stays 1.
        actions.dispatchById(3085694, navCmdEvents) { runs++ }
        actions.dispatchById(2, navCmdEvents) { runs++ }
        assertEquals(1, runs)
        // The retry id counts when nested in a list too.
        assertEquals(true, actions.containsId())
        // A lone ById(1) must not count, so containsId looks for a particular id rather than for
        // any action.
        assertEquals(false, Action.ById(1).containsId())
    }
}
