package com.work.app.ui.matchFlow.ui

/**
 * Invokes the given callback.
 */
suspend fun invokeCallback(callback: () -> Unit) {
    // Runs in the caller's coroutine, and any exception from the callback propagates to the
    // caller.
    callback()
}
