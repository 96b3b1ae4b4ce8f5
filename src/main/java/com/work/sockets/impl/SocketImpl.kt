/*
 * Keeps at most one OkHttp web socket to a fixed URL and passes its events to registered
 * listeners. connect, disconnect and reconnect are synchronized on the instance and swap the
 * webSocket field. The OkHttp listener compares each callback's socket with that field, so events
 * from a replaced or disconnected socket are dropped. Listeners run on the calling thread for
 * connect and disconnect, and on OkHttp's threads for socket events.
 */
package com.work.sockets.impl

import com.work.sockets.Socket
import com.work.sockets.SocketLogger
import com.work.sockets.SocketMessageListener
import com.work.sockets.SocketStateListener
import com.work.sockets.model.SocketState
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * A web socket on OkHttp: connects to [url] with [headers], reports each state change and incoming
 * text to the listeners, and logs both through [logger].
 */
class SocketImpl(
    private val url: String,
    private val headers: Map<String, String>,
    private val logger: SocketLogger,
) : Socket {

    private val client = OkHttpClient()
    /**
     * Copy-on-write lists let listeners be added while another thread iterates them in setState.
     */
    private val stateListeners = CopyOnWriteArrayList<SocketStateListener>()
    private val messageListeners = CopyOnWriteArrayList<SocketMessageListener>()

    @Volatile
    private var webSocket: WebSocket? = null

    fun addSocketStateListener(listener: SocketStateListener) {
        stateListeners += listener
    }

    fun addSocketMessageListener(listener: SocketMessageListener) {
        messageListeners += listener
    }

    /** Opens the socket unless one is already open or opening. */
    @Synchronized
    fun connect() {
        if (webSocket != null) return
        val request = Request.Builder().url(url).apply {
            headers.forEach { (name, value) -> addHeader(name, value) }
        }.build()
        setState(SocketState.Connecting)
        webSocket = client.newWebSocket(request, Listener())
    }

    @Synchronized
    fun disconnect() {
        val current = webSocket ?: return
        webSocket = null
        // Code 1000 is a normal closure. The field is cleared first, so this socket's onClosed
        // fails isCurrent and Disconnected is reported here only once.
        current.close(1000, null)
        setState(SocketState.Disconnected)
    }

    /** Drops the current socket, if any, without a close handshake and opens a new one. */
    @Synchronized
    fun reconnect() {
        // The field is replaced right after cancel, so the old socket's onFailure is ignored. No
        // Disconnected state is reported between the old socket and the new one.
        webSocket?.cancel()
        webSocket = null
        connect()
    }

    override fun send(message: String) {
        logger.log("send: $message")
        // OkHttp's send returns false when the socket is closing, closed or its outgoing queue is
        // full. With no socket, the null falls back to false.
        val sent = webSocket?.send(message) ?: false
        if (!sent) logger.log("not sent: the socket is not open")
    }

    private fun setState(state: SocketState) {
        logger.log("state: $state")
        stateListeners.forEach { it.onStateChanged(state) }
    }

    private inner class Listener : WebSocketListener() {
        // A socket that has been replaced or closed by disconnect reports nothing more.
        private fun WebSocket.isCurrent() = this === webSocket

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (webSocket.isCurrent()) setState(SocketState.Connected(webSocket, response))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!webSocket.isCurrent()) return
            logger.log("message: $text")
            messageListeners.forEach { it.onMessage(text) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answers the peer's close with the same code so that the handshake completes and
            // onClosed follows.
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (!webSocket.isCurrent()) return
            // Cleared under the same lock that connect uses, so a later connect opens a fresh
            // socket.
            synchronized(this@SocketImpl) { this@SocketImpl.webSocket = null }
            setState(SocketState.Disconnected)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!webSocket.isCurrent()) return
            synchronized(this@SocketImpl) { this@SocketImpl.webSocket = null }
            setState(SocketState.DisconnectedByError(t, response))
        }
    }
}
