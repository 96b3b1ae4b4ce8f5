/*
 * Builds one NetworkTraffic value from two local helpers that fill every HttpData field with fixed
 * sample values, so previews show the same three exchanges every time.
 */
package com.work.app.model

import com.work.networkext.model.HttpData
import java.io.IOException

/**
 * Sample traffic for the network viewer's previews and test content: a finished JSON exchange,
 * a POST with JSON both ways, and one request that ended with an error.
 */
val fakeNetworkTraffic: NetworkTraffic = run {
    // Fixed base in epoch millis. Request n is stamped time + n * 1000, so fake_2 reads time +
    // 2000, and fake_3's error at time + 3500 comes 500 ms after its request.
    val time = 1_700_000_000_000L
    val json = "application/json"
    fun request(id: Int, method: String, path: String, body: String) = HttpData.Request(
        url = "https://example.com$path",
        body = body,
        host = "example.com",
        method = method,
        headers = listOf("Content-Type" to json),
        timestamp = time + id * 1_000L,
        contentType = json,
        contentLength = body.length.toLong(),
        hiddenJsonFields = emptyList(),
    )
    fun response(code: Int, message: String, body: String) = HttpData.Response(
        code = code,
        time = 120L,
        body = body,
        message = message,
        headers = listOf("Content-Type" to json),
        contentLength = body.length.toLong(),
        hiddenJsonFields = emptyList(),
    )
    // fake_3 has no response, so its error is found in throwableMap under the same id; the two
    // keys must match.
    NetworkTraffic(
        httpDataList = listOf(
            HttpData("fake_1", true, request(1, "GET", "/api/info", ""), response(200, "OK", """{"version":1,"items":[1,2,3]}""")),
            HttpData("fake_2", true, request(2, "POST", "/api/search", """{"query":"goo","limit":10}"""), response(200, "OK", """{"found":2,"results":[{"name":"google","ok":true},{"name":"goodies","ok":null}]}""")),
            HttpData("fake_3", true, request(3, "GET", "/api/status", ""), null),
        ),
        throwableMap = mapOf("fake_3" to (IOException("timeout") to time + 3_500L)),
    )
}
