/*
 * Callback that receives the new SocketState when a socket's state changes.
 */
package com.work.sockets

import com.work.sockets.model.SocketState

interface SocketStateListener {
    fun onStateChanged(state: SocketState)
}
