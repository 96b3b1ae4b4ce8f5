package com.work.app.uiCoreCompose.components.error

import com.work.app.model.Action
import com.work.app.model.Text
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.uiCore.widget.errorView.ActionListener
import com.work.app.uiCore.widget.errorView.ErrorActionType
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import org.junit.Assert.assertEquals
import org.junit.Test

class ErrorUiStateActionTest {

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
        ErrorActionType.values().forEach { listener.errorActionEventHandler(state, it) }
        // The link is the tertiary button; the QR code has no action, so it sends nothing.
        assertEquals(listOf(Action.ById(1), Action.ById(2), Action.ById(3)), sent)

        sent.clear()
        listener.errorActionEventHandler(state.copy(secondaryButton = null), ErrorActionType.SECONDARY)
        assertEquals(emptyList<Action>(), sent)
    }
}
