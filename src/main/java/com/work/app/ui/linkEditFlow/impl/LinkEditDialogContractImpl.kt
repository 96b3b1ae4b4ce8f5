/*
 * Backs the link edit dialog by joining two text fields, the links storage and a content state
 * that follows it. The fields start from the edited model's link and name. The mapper recomputes
 * the state each time the stored list changes. submit() stores a copy of the model holding the
 * typed values, and close() removes the stored link with the model's id. Both then emit a close
 * event on the flow exposed as closedEvents. The class is its own coroutine scope, and it runs the
 * stateIn sharing, the text fields and the close emissions.
 */
package com.work.app.ui.linkEditFlow.impl

import com.work.app.model.LinkModel
import com.work.app.model.OnClosedWith
import com.work.app.storage.LinksStorage
import com.work.app.ui.linkEditFlow.LinkEditContentMapper
import com.work.app.ui.linkEditFlow.LinkEditDialogContract
import com.work.app.ui.linkEditFlow.model.ContentUiState
import com.work.app.uiCoreCompose.components.inputNew.kit.base.TextFieldContractImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class LinkEditDialogContractImpl(
    contentMapper: LinkEditContentMapper,
    private val linkModel: LinkModel,
    private val linksStorage: LinksStorage,
) : LinkEditDialogContract, CoroutineScope {

    private val closeEvents = MutableSharedFlow<OnClosedWith>()
    /**
     * SupervisorJob keeps one failing child coroutine, such as a close emission, from cancelling
     * the rest of this scope.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    private val _closeFlow: Flow<OnClosedWith> = closeEvents

    /**
     * The initial value is mapped at once from linksFlow.value, so contentState has a correct
     * canDelete before the first emission arrives.
     */
    private val uiState: StateFlow<ContentUiState> = linksStorage.linksFlow.map {
        contentMapper.map(linkModel, it.orEmpty())
    }.stateIn(
        this, SharingStarted.WhileSubscribed(),
        contentMapper.map(linkModel, linksStorage.linksFlow.value.orEmpty())
    )

    private val linkField = TextFieldContractImpl(linkModel.link, this) { null }

    private val nameField = TextFieldContractImpl(linkModel.name, this) { null }

    override val firstInput: TextFieldContractImpl get() = linkField

    override val secondInput: TextFieldContractImpl get() = nameField

    override val contentState: StateFlow<ContentUiState> get() = uiState

    override val closedEvents: Flow<OnClosedWith> get() = _closeFlow

    override fun submit() {
        // If linkField.accepts(true) is false, the method returns early, so nothing is stored and
        // no close event is sent.
        if (!linkField.accepts(true)) {
            return
        }
        val linkName =  nameField.text
        val linkText =  linkField.text
        // copy keeps the id and every other field of the original, and only name and link change.
        val newModel = linkModel.copy(name = linkName, link = linkText)
        linksStorage.addLink(newModel)
        // emit suspends, so it runs in a coroutine. The shared flow has no replay, so an event
        // sent while nothing collects closedEvents is lost.
        launch {
            closeEvents.emit(OnClosedWith.nothing)
        }
    }

    override fun close() {
        linksStorage.removeLink(linkModel.id)
        launch {
            closeEvents.emit(OnClosedWith.nothing)
        }
    }

}
