/*
 * Logging contract with a plain call and a tagged call.
 */
package com.work.networkext.utils

interface Logger {
    fun log(message: Any?)
    fun logWithTag(message: Any?,tag: String)
}
