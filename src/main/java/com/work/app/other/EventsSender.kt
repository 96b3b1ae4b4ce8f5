/*
 * Declares a string message sender with separate flush and clear operations.
 */
package com.work.app.other

interface EventsSender {
    fun send(message: String)
    fun flush()
    fun clear()
}
