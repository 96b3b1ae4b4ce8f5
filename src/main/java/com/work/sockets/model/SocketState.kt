/*
 * Socket connection states: disconnected, disconnected by an error with an optional HTTP response,
 * connecting, or connected with the OkHttp WebSocket and its response.
 */
package com.work.sockets.model

import okhttp3.Response
import okhttp3.WebSocket

sealed class SocketState {

    data object Disconnected : SocketState()

    data class DisconnectedByError(
        val throwable: Throwable,
        val response: Response?
    ) : SocketState()

    data object Connecting : SocketState()

    data class Connected(
        val socket: WebSocket,
        val response: Response
    ) : SocketState()
}
