/*
 * Detects coroutine cancellation, matching the job exception by class name, and holds a list of
 * status codes.
 */
package com.work.app.util

import java.util.concurrent.CancellationException

fun Throwable.isCancellation(): Boolean = this is CancellationException || javaClass.simpleName == "JobCancellationException"

val errorCodes = listOf(400, 401, 403, 417)
