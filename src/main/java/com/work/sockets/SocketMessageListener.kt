/*
 * Receives incoming socket text messages, and a message may be null.
 */
package com.work.sockets

interface SocketMessageListener {
    fun onMessage(message: String?)
}
