/*
 * Outcome of resolving a path: the path on success, or the throwable on failure.
 */
package com.work.app.util

sealed class PathFromInputStreamUri {
    data class Success(val path: String) : PathFromInputStreamUri()
    data class Error(val throwable: Throwable) : PathFromInputStreamUri()
}
