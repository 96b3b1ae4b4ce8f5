/*
 * Outgoing side of a socket connection that sends text messages.
 */
package com.work.sockets

interface Socket {
    fun send(message: String)
}
