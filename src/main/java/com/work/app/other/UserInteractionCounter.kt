/*
 * Records each user interaction as a millisecond timestamp: onUserInteraction appends it to an
 * observable list, then emits it on an event stream from a coroutine on the IO dispatcher.
 */
package com.work.app.other

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object UserInteractionCounter : CoroutineScope {
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private val interactionTimes = MutableStateFlow<List<Long>>(emptyList())
    /**
     * With no replay or buffer, an emit made while nothing collects is dropped.
     */
    private val interactionEvents = MutableSharedFlow<Long>() // Для эмита 

    /**
     * Read-only view of the timestamp list; the code here only ever appends to it.
     */
    val interactionTimesFlow: StateFlow<List<Long>> = interactionTimes.asStateFlow()

    fun onUserInteraction() {
        val currentTime = System.currentTimeMillis()
        val newList = interactionTimes.value + currentTime
        
        interactionTimes.update { newList }

        launch{ // Emit асинхронно, так как launch вне корутины и emit - suspend
            interactionEvents.emit(currentTime)
        }
    }
}
