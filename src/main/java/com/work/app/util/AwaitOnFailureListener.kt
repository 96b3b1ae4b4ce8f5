package com.work.app.util

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * The exception is dropped, so callers see the same null as a null success.
 */
class AwaitOnFailureListener(private val continuation: Continuation<Any?>): OnFailureListener {
    // A failed task resumes the awaiting coroutine with null
    override fun onFailure(exception: Exception) {
        continuation.resume(null)
    }
}
