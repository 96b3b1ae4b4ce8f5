/*
 * Implements the selector dialog contract on the IO dispatcher. select hands the picked value to
 * the model's callback. Both select and close then emit a close event on eventFlow for whoever
 * collects it.
 */
package com.work.app.ui.selectorFlow.impl

import com.work.app.model.OnClosedWith
import com.work.app.ui.selectorFlow.SelectorDialogContract
import com.work.app.ui.selectorFlow.model.SelectorDialogModel
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class SelectorDialogContractImpl(
    selectorDialogModel: SelectorDialogModel
): SelectorDialogContract, CoroutineScope {

    override val model: SelectorDialogModel = selectorDialogModel

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    /**
     * No replay and no buffer, so emit suspends until every current collector has taken the event.
     * An event emitted while nothing collects is dropped.
     */
    private val closeEvents = MutableSharedFlow<OnClosedWith>()
    override val eventFlow: SharedFlow<OnClosedWith> = closeEvents

    override fun select(newType: Serializable?) {
        // The callback runs on the caller's thread before the close event is launched.
        model.onSelect(newType)
        launch { closeEvents.emit(OnClosedWith.nothing) }
    }

    override fun close() {
        launch {
            closeEvents.emit(OnClosedWith.nothing)
        }
    }
}
