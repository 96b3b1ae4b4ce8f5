/*
 * Checks how NetworkTraffic becomes a list of NetworkTrafficEntry items and how those are written
 * out. toNetworkTrafficEntries turns each HttpData, together with any throwable recorded under its
 * id, into a Header followed by detail entries, newest request first. The ByHosts and ByIds
 * variants filter the requests first. writeToTempFile renders the entries as a plain-text file,
 * and returns null for an empty list.
 */
package com.work.app.model

import android.app.Application
import com.work.networkext.model.HttpData
import java.net.SocketTimeoutException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The HTTP traffic dump that the technical zone shows and shares. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTrafficDumpTest {
    private val json = Json { prettyPrint = true }
    /**
     * A fixed pattern and Locale.US keep the formatted times the same on any machine.
     */
    private val dateFormat = SimpleDateFormat("HH:mm", Locale.US)

    /**
     * Every request has the same JSON body, one X-Token header and a size of 7, which the dump
     * shows as "7 byte | 7 B". Only the URL and the timestamp vary, and the timestamp sets the
     * order.
     */
    private fun request(url: String, timestamp: Long) =
        HttpData.Request(url, "{\"a\":1}", "api.test", "POST", listOf("X-Token" to "t"), timestamp, "application/json", 7, emptyList())

    /**
     * 120 is the response's duration, written in the dump as "(120 ms)".
     */
    private fun response(code: Int, message: String) =
        HttpData.Response(code, 120, "", message, emptyList(), 0, emptyList())

    private fun List<NetworkTrafficEntry>.headers() = filterIsInstance<NetworkTrafficEntry.Header>()

    @Test
    fun newestFirstWithStatusFromCodeOrError() {
        val ok = HttpData("ok", false, request("https://api.test/ok", 1_000), response(200, ""))
        val missing = HttpData("missing", false, request("https://api.test/missing", 2_000), response(304, "Not Modified"))
        // This request has no response, so only its throwable describes it. The throwable is
        // recorded at 3_350, against a request timestamp of 3_000.
        val failed = HttpData("failed", false, request("https://api.test/failed", 3_000), null)
        val traffic = NetworkTraffic(
            httpDataList = listOf(ok, missing, failed),
            throwableMap = mapOf("failed" to (SocketTimeoutException() to 3_350L)),
        )

        val entries = traffic.toNetworkTrafficEntries(json, dateFormat)
        val headers = entries.headers()

        // The timestamps 3_000, 2_000 and 1_000 give the reverse of the input order.
        assertEquals(listOf("https://api.test/failed", "https://api.test/missing", "https://api.test/ok"), headers.map { it.url })
        // Both the 304 and the missing response count as FAILURE. Here only the 200 is SUCCESS.
        assertEquals(
            listOf(NetworkTrafficEntry.Status.FAILURE, NetworkTrafficEntry.Status.FAILURE, NetworkTrafficEntry.Status.SUCCESS),
            headers.map { it.status },
        )
        // The failed request shows the exception and the time until it; a blank 200 message reads OK.
        assertEquals("SocketTimeoutException", headers[0].message)
        // 3_350 from the throwable minus 3_000 from the request gives 350.
        assertEquals(350L, headers[0].time)
        assertEquals("OK", headers[2].message)
        assertTrue(entries.any { it is NetworkTrafficEntry.TwoLines && it.line1 == "Error:" && it.line2.contains("SocketTimeoutException") })
        // Three requests give two of these triple-newline separators.
        assertEquals(2, entries.count { it is NetworkTrafficEntry.Separator && it.value == "\n\n\n" })
    }

    @Test
    fun filtersByHostAndIdAndWritesAPlainTextFile() {
        val ok = HttpData("ok", false, request("https://api.test/ok", 1_000), response(201, "Created"))
        val traffic = NetworkTraffic(httpDataList = listOf(ok))

        // other.test is not the request's host, so the host filter leaves nothing.
        assertTrue(traffic.toNetworkTrafficEntriesByHosts(json, listOf("other.test"), dateFormat).isEmpty())
        val entries = traffic.toNetworkTrafficEntriesByIds(listOf("ok"), json, dateFormat)

        // The !! holds because the result is null only for an empty list, and that case is checked
        // at the end.
        val file = entries.writeToTempFile(RuntimeEnvironment.getApplication())!!
        val text = file.file.readText()
        assertEquals("text/plain", file.mimeType)
        // The header line gives the method, then code and message, then the URL, then the duration
        // in ms.
        assertTrue(text, text.contains("POST: 201 Created https://api.test/ok (120 ms)"))
        // Request headers are written indented by four spaces.
        assertTrue(text, text.contains("    X-Token: t"))
        assertTrue(text, text.contains("7 byte | 7 B"))
        assertEquals(null, emptyList<NetworkTrafficEntry>().writeToTempFile(RuntimeEnvironment.getApplication()))
    }
}
