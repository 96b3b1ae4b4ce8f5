/*
 * Receives socket log lines, and a message may be null.
 */
package com.work.sockets

interface SocketLogger {
    fun log(message: String?)
}
