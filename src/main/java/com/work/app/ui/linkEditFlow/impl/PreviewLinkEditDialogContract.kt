/*
 * Provides a fixed contract for previews. The state shows delete as enabled with the save label.
 * Both fields are built on the caller's scope with default values. closedEvents never emits, and
 * submit and close do nothing.
 */
package com.work.app.ui.linkEditFlow.impl

import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.ui.linkEditFlow.LinkEditDialogContract
import com.work.app.ui.linkEditFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.button.fromResId
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow

internal class PreviewLinkEditDialogContract(
    coroutineScope: CoroutineScope,
) : LinkEditDialogContract {

    /**
     * emptyFlow completes right away without values, so any collector of closedEvents finishes at
     * once.
     */
    private val closeFlow = emptyFlow<OnClosedWith>()
    /**
     * Nothing in this class ever writes to this state, so it keeps its first value.
     */
    private val uiState = MutableStateFlow(ContentUiState(
        canDelete = true,
        saveButtonUiState = fromResId(R.string.save)
    ))



    private val linkField = TextFieldContractImpl(
        coroutineScope = coroutineScope,
    )

    private val nameField = TextFieldContractImpl(
        coroutineScope = coroutineScope,
    )


    override val closedEvents: Flow<OnClosedWith> get() = closeFlow

    override val contentState: StateFlow<ContentUiState> get() = uiState


    override val firstInput: TextFieldContractImpl get() = linkField

    override val secondInput: TextFieldContractImpl get() = nameField

    /**
     * Empty, so pressing save in a preview stores nothing and emits no close event.
     */
    override fun submit() {

    }

    override fun close() {

    }

}
