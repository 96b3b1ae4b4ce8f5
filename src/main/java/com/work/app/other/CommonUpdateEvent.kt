/*
 * Counts requests to refresh app data in a state flow that collectors can observe.
 */
package com.work.app.other

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * **Событие, срабатывающее при запуске обновления данных приложения**
 */
class CommonUpdateEvent {
    val mutableUpdates = MutableStateFlow(0L)
    val updates = mutableUpdates.asStateFlow()

    /**
     * The value always changes by one, so StateFlow never drops a call as equal; from 0, two calls
     * leave 2.
     */
    fun update() = mutableUpdates.update { it + 1 }
}
