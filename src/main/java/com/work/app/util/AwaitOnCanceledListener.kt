package com.work.app.util

import com.google.android.gms.tasks.OnCanceledListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callers cannot tell cancellation from failure or a null result.
 */
class AwaitOnCanceledListener(private val continuation: Continuation<Any?>): OnCanceledListener {
    // A canceled task resumes the awaiting coroutine with null
    override fun onCanceled() {
        continuation.resume(null)
    }
}
