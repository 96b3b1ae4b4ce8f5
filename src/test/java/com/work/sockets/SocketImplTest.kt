/*
 * Runs SocketImpl against the RTM WebSocket that BackendStub serves on loopback. State changes and
 * messages go into blocking queues, which the test polls with a five-second limit. On the good
 * path the states are Connecting then Connected, a login request is answered with the customer id,
 * and the state becomes Disconnected after disconnect. A path that is not upgraded gives
 * Connecting then DisconnectedByError, which carries the HTTP response.
 */
package com.work.sockets

import com.work.sockets.builder.SocketBuilder
import com.work.sockets.impl.DefaultSocketLogger
import com.work.sockets.impl.SocketImpl
import com.work.sockets.model.SocketState
import com.work.stubs.BackendStub
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sockets wrapper as the live chat builds it, against the back-end replacement's RTM socket on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SocketImplTest {
    private val stub = BackendStub()
    private val base = stub.start()
    private val states = LinkedBlockingQueue<SocketState>()
    private val messages = LinkedBlockingQueue<String>()

    @After
    fun tearDown() = stub.shutdown()

    /**
     * No extra headers; the logger is read back from a SocketBuilder after being set to
     * DefaultSocketLogger.
     */
    private fun socket(path: String) = SocketImpl(
        "ws://127.0.0.1:${base.port}$path", HashMap(), SocketBuilder().apply { logger = DefaultSocketLogger }.logger,
    ).apply {
        // Events are queued so the test thread can wait for them with a timed poll.
        addSocketStateListener(object : SocketStateListener { override fun onStateChanged(state: SocketState) { states += state } })
        addSocketMessageListener(object : SocketMessageListener { override fun onMessage(message: String?) { messages += message } })
    }

    @Test
    fun connectsExchangesMessagesAndDisconnects() {
        val socket = socket("/v3.5/customer/rtm/ws?organization_id=1")
        socket.connect()
        assertEquals(SocketState.Connecting, states.poll(5, TimeUnit.SECONDS))
        // Connected is checked by type, unlike Connecting and Disconnected, which are compared by
        // equality.
        assertTrue(states.poll(5, TimeUnit.SECONDS) is SocketState.Connected)

        // The admin side issues a token for customer 100001, which the login answer must return as
        // customer_id.
        val token = stub.admin.liveChat.newToken("100001")
        socket.send("""{"request_id":"r1","action":"login","payload":{"token":"Bearer $token"}}""")
        val answer = JSONObject(messages.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("r1", answer.getString("request_id"))
        assertEquals("100001", answer.getJSONObject("payload").getString("customer_id"))

        socket.disconnect()
        assertEquals(SocketState.Disconnected, states.poll(5, TimeUnit.SECONDS))
    }

    @Test
    fun aRefusedUpgradeDisconnectsWithTheError() {
        socket("/v3.5/customer/none").connect()
        assertEquals(SocketState.Connecting, states.poll(5, TimeUnit.SECONDS))
        val failed = states.poll(5, TimeUnit.SECONDS) as SocketState.DisconnectedByError
        // The server answers the upgrade with a plain 200 instead of switching protocols, and that
        // response is kept in the error state.
        assertEquals(200, failed.response!!.code)
    }
}
