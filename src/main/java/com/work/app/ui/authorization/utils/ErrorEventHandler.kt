/*
 * Error events exposed as a shared flow, submitted through a suspending call.
 */
package com.work.app.ui.authorization.utils

import kotlinx.coroutines.flow.SharedFlow

interface ErrorEventHandler {
    val errorEvents: SharedFlow<ErrorEvent>
    suspend fun handleError(errorEvent: ErrorEvent)
}
