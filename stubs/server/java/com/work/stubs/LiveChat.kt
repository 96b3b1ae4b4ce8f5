// Stands in for the live chat's service ("sellanor", LiveChat-style customer API v3.5): its REST calls
// (update_thread_properties, upload_file) and its RTM WebSocket (/v3.5/customer/rtm/ws). Chats,
// threads and the events the customer sends are kept in memory and pushed back as incoming_event.
package com.work.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse

/**
 * Tokens from newToken map to customer ids, a socket's login binds it to one, and that customer's
 * single chat is shared by every socket of theirs. Each socket message is handled while holding
 * the LiveChat instance's lock.
 */
class LiveChat {
    class Thread(val id: String, val events: MutableList<JsonObject> = mutableListOf(), var active: Boolean = true)
    class Chat(val id: String, val customerId: String, val threads: MutableList<Thread> = mutableListOf())

    private val tokens = HashMap<String, String>() // access token -> customer id
    private val chats = HashMap<String, Chat>() // customer id -> chat
    val uploads = mutableListOf<String>()

    fun newToken(login: String?): String = synchronized(this) {
        val token = UUID.randomUUID().toString()
        tokens[token] = login ?: "guest-" + UUID.randomUUID().toString().take(8)
        token
    }

    fun route(c: Call): MockResponse = when {
        c.path.endsWith("/rtm/ws") -> MockResponse().withWebSocketUpgrade(Socket())
        c.path.endsWith("/action/upload_file") -> {
            uploads.add(c.request.body.size.toString())
            reply(obj("url" to c.base.resolve("files/" + UUID.randomUUID()).toString()))
        }
        else -> reply(obj())
    }

    /** The time as the live chat API writes it: UTC, with microseconds after the point. */
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'").apply {
        // The last three digits of the fraction are always the literal 000, so timestamps in this
        // stub carry only millisecond precision, whereas the live chat API's timestamps carry real
        // microseconds.
        timeZone = TimeZone.getTimeZone("UTC")
    }.format(Date())

    /** One customer's socket: answers each request by its action and pushes the chat's events. */
    private inner class Socket : WebSocketListener() {
        var customerId: String? = null

        override fun onMessage(webSocket: WebSocket, text: String) {
            synchronized(this@LiveChat) { handle(webSocket, text) }
        }

        private fun handle(webSocket: WebSocket, text: String) {
            val msg = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            val action = msg.s("action")
            val payload = msg.getAsJsonObject("payload") ?: JsonObject()
            fun answer(body: JsonObject, success: Boolean = true) { webSocket.send(obj("request_id" to msg.s("request_id"),
                "action" to action, "type" to "response", "success" to success, "payload" to body).toString()) }
            if (action != "login" && customerId == null) return answer(obj("error" to obj("type" to "authentication")), false)
            val chat = customerId?.let { chats[it] }
            when (action) {
                "login" -> {
                    val token = payload.s("token").removePrefix("Bearer ")
                    val id = tokens[token] ?: return answer(obj("error" to obj("type" to "authentication", "message" to "Invalid token")), false)
                    customerId = id
                    answer(obj("customer_id" to id, "chats" to listOfNotNull(chats[id]?.let { obj("chat_id" to it.id) })))
                }
                "start_chat", "resume_chat" -> {
                    val c = chat ?: Chat(UUID.randomUUID().toString(), customerId!!).also { chats[customerId!!] = it }
                    val thread = Thread(UUID.randomUUID().toString()).also { c.threads.add(it) }
                    answer(obj("chat_id" to c.id, "thread_id" to thread.id))
                }
                "get_chat" -> answer(obj("id" to chat?.id, "users" to listOf(obj("id" to customerId, "type" to "customer", "name" to customerId)),
                    "thread" to chat?.threads?.lastOrNull()?.let(::threadJson)))
                "list_threads" -> answer(obj("threads" to chat?.threads.orEmpty().map(::threadJson)))
                "send_event" -> {
                    val thread = chat?.threads?.lastOrNull() ?: return answer(obj("error" to obj("type" to "chat_inactive")), false)
                    val event = (payload.getAsJsonObject("event") ?: JsonObject()).deepCopy().apply {
                        addProperty("id", UUID.randomUUID().toString()); addProperty("created_at", now()); addProperty("author_id", customerId)
                    }
                    thread.events.add(event)
                    answer(obj("event" to event))
                    webSocket.send(obj("request_id" to msg.s("request_id"), "action" to "incoming_event", "type" to "push",
                        "payload" to obj("chat_id" to chat.id, "thread_id" to thread.id, "event" to event)).toString())
                }
                "deactivate_chat" -> { chat?.threads?.lastOrNull()?.active = false; answer(obj()) }
                else -> answer(obj())
            }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {}

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }
    }

    private fun threadJson(t: Thread) = obj("id" to t.id, "active" to t.active, "events" to t.events)
}
