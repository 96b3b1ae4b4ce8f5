/*
 * Passes error events to collectors through a shared flow that is exposed only as read-only.
 */
package com.work.app.ui.authorization.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ErrorEventHandlerImpl : ErrorEventHandler {
    /**
     * With no replay or buffer, emit waits until every collector takes the event and drops it when
     * none collect.
     */
    private val mutableEvents = MutableSharedFlow<ErrorEvent>()
    private val events: SharedFlow<ErrorEvent> = mutableEvents

    override val errorEvents: SharedFlow<ErrorEvent> get() = events

    override suspend fun handleError(event: ErrorEvent) {
        mutableEvents.emit(event)
    }
}
