// Stands in for the app's back-end servers (bookmaker API, admin API, analytics collectors, ip-info,
// JsChecker, teams logos, videos, rotator, live chat): one MockWebServer on loopback that routes by
// path. Every client of the app reaches it through its custom API URL setting (see README).
package com.work.stubs

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class BackendStub(dataResource: String = "backend-stub.json") {
    val data: JsonObject = javaClass.classLoader.getResourceAsStream(dataResource)!!
        .reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    private val server = MockWebServer()
    val bookmaker = BookmakerApi(data)
    val admin = AdminApi(data, bookmaker)

    /** Starts on 127.0.0.1 (port 0 picks a free one) and returns the base URL of every client. */
    fun start(port: Int = 0): HttpUrl {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = synchronized(this@BackendStub) {
                val path = request.requestUrl?.encodedPath ?: "/"
                val call = Call(request, path, baseUrl())
                admin.route(call) ?: bookmaker.route(call) ?: MockResponse().setResponseCode(404)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        return baseUrl()
    }

    fun baseUrl(): HttpUrl = server.url("/").newBuilder().host("127.0.0.1").build()

    /**
     * Stops the server: its sockets close at once. On a loaded machine a handler still finishing its
     * answer may outlast the server's 5 s wait for its queue; that is no fault of the test that ends here.
     */
    fun shutdown() {
        try {
            server.shutdown()
        } catch (e: java.io.IOException) {
            if (e.message != "Gave up waiting for queue to shut down") throw e
        }
    }

    companion object {
        /** Start command: the optional argument is the port. */
        @JvmStatic
        fun main(args: Array<String>) {
            val url = BackendStub().start(args.firstOrNull()?.toInt() ?: 0)
            println("Back-end replacement listening at $url")
            Thread.currentThread().join()
        }
    }
}

/** One request: its path, its JSON body or query, and the server's own base URL. */
class Call(val request: RecordedRequest, val path: String, val base: HttpUrl) {
    val body: JsonObject by lazy {
        runCatching { JsonParser.parseString(request.body.clone().readUtf8()).asJsonObject }.getOrNull() ?: JsonObject()
    }
    val method: String get() = request.method ?: "GET"

    /** A field of the JSON body, else of the query. */
    fun str(name: String): String? =
        body.get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
            ?: request.requestUrl?.queryParameter(name)

    fun int(name: String): Int? = str(name)?.toIntOrNull()
    fun header(name: String): String? = request.getHeader(name)
}

val gson = Gson()

fun json(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    else -> gson.toJsonTree(value)
}

fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply { pairs.forEach { (k, v) -> add(k, json(v)) } }
fun arr(items: Iterable<Any?>) = JsonArray().apply { items.forEach { add(json(it)) } }

fun JsonObject.s(name: String): String = get(name)?.takeUnless { it.isJsonNull }?.asString.orEmpty()
fun JsonObject.arr(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

fun reply(body: Any?, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(json(body).toString())

/** The bookmaker API's envelope: data, or err_code with err_desc. */
fun ok(data: Any?): MockResponse = reply(obj("data" to data))
fun fail(code: Int, desc: String, http: Int = 200): MockResponse = reply(obj("err_code" to code, "err_desc" to desc), http)
