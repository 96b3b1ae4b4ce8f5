package com.work.app.ui.feedback.step2

import com.work.app.ui.feedback.step2.model.UiState
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import kotlinx.coroutines.flow.StateFlow

/**
 * send and askLater are bound to the two buttons in Step2Content, which also reads the screen state
 * and the comment field from here.
 */
interface Step2Contract {

    val uiState: StateFlow<UiState>

    val commentInput: TextFieldContract

    fun send()

    fun askLater()
}
