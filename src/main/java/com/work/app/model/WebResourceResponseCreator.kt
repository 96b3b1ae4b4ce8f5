/*
 * Builds the WebResourceResponse returned for a URL that a UrlRestriction blocks. create checks in
 * a fixed order: first the restriction's non-blank HTML, then a page that redirects to its valid
 * URL, then a never-ending response for subresource requests, and finally a one-space HTML page.
 * isHanging tests the same conditions under which create reaches the subresource branch, without
 * building a response. The hanging response echoes the request's Origin in CORS headers so
 * cross-origin fetches are not rejected up front, and it answers OPTIONS preflights at once.
 */
package com.work.app.model

import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.work.jscheckerapi.model.UrlRestriction
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.TimeUnit

object WebResourceResponseCreator {

    /**
     * One shared response whose body is a single space, used when there is nothing else to return.
     */
    private val blank =
        WebResourceResponse("text/html", "UTF-8", " ".byteInputStream())

    // Never yields data: reads block until the stream is closed or an hour has passed.
    class HangingInputStream : InputStream() {
        // Monitor that blocked readers wait on and that close notifies.
        private val lock = Object()

        @Volatile
        private var closed = false

        // Set at construction, so the one-hour limit counts from when the stream is created, not
        // from the first read.
        private val deadline = System.nanoTime() + TimeUnit.HOURS.toNanos(1)

        private fun waitForever(): Int {
            synchronized(lock) {
                while (!closed) {
                    val remainingNanos = deadline - System.nanoTime()
                    if (remainingNanos <= 0) {
                        break
                    }

                    try {
                        // Each wait is clamped to 1 ms to 1 s, so closed and the deadline are
                        // rechecked at least once a second. For example, 59 minutes left gives a
                        // 1000 ms wait, and 0.4 ms left rounds to 0 and becomes 1 ms.
                        lock.wait(TimeUnit.NANOSECONDS.toMillis(remainingNanos).coerceIn(1, 1000))
                    } catch (_: InterruptedException) {
                        // Restores the interrupt flag that catching cleared, then stops waiting.
                        Thread.currentThread().interrupt()
                        break
                    }
                }
            }
            // Close, deadline and interrupt all end here with end-of-stream, so no byte is ever
            // delivered.
            return -1
        }

        override fun read(): Int = waitForever()
        override fun read(b: ByteArray, off: Int, len: Int): Int = waitForever()
        override fun available(): Int = 0

        // Wakes every reader blocked in waitForever so each returns -1 at once.
        override fun close() {
            synchronized(lock) {
                closed = true
                lock.notifyAll()
            }
        }
    }

    /**
     * Finds a header by case-insensitive name. Returns null when there are no headers, the name is
     * missing, or the value is blank.
     */
    private fun header(request: WebResourceRequest, name: String): String? {
        val headers = request.requestHeaders ?: return null
        val value = headers.entries.firstOrNull { (key, _) ->
            key.equals(name, ignoreCase = true)
        }?.value

        return value?.takeIf { it.isNotBlank() }
    }

    private fun createHangingResponse(request: WebResourceRequest): WebResourceResponse {
        // A literal "null" Origin, as sent by opaque origins, is treated as no origin and gets the
        // wildcard.
        val origin = header(request, "Origin")?.takeIf { it != "null" }

        val baseHeaders = buildMap {
            put("Cache-Control", "no-store")
            // Credentials cannot be combined with a wildcard origin, so the specific origin is
            // echoed along with Vary: Origin to keep caches apart.
            if (origin != null) {
                put("Access-Control-Allow-Origin", origin)
                put("Access-Control-Allow-Credentials", "true")
                put("Vary", "Origin")
            } else {
                put("Access-Control-Allow-Origin", "*")
            }
        }

        // A CORS preflight gets an immediate empty 200, so the browser goes on to send the real
        // request, which then hangs.
        if (request.method.equals("OPTIONS", ignoreCase = true)) {
            // Echoes the requested method, or lists common methods when none was asked for.
            val requestedMethods =
                header(request, "Access-Control-Request-Method")
                    ?: "GET, POST, PUT, PATCH, DELETE"

            val requestedHeaders = header(request, "Access-Control-Request-Headers")

            val headers = baseHeaders + buildMap {
                put("Access-Control-Allow-Methods", requestedMethods)
                if (requestedHeaders != null) {
                    put("Access-Control-Allow-Headers", requestedHeaders)
                }
                // Lets the browser cache this preflight for 600 seconds.
                put("Access-Control-Max-Age", "600")
            }

            return WebResourceResponse(
                "text/plain",
                "UTF-8",
                200,
                "OK",
                headers,
                ByteArray(0).inputStream()
            )
        }

        // The body never yields data, so the page's request stays pending instead of failing.
        return WebResourceResponse(
            "application/json",
            "UTF-8",
            200,
            "OK",
            baseHeaders,
            HangingInputStream()
        )
    }

    private fun createResponse(data: String): WebResourceResponse {
        return if (data.isBlank()) {
            blank
        } else {
            WebResourceResponse(
                "text/html",
                "UTF-8",
                200,
                "OK",
                emptyMap(),
                data.byteInputStream()
            )
        }
    }

    fun create(urlRestriction: UrlRestriction, request: WebResourceRequest?): WebResourceResponse {
        // A redirect URL counts only if, after trimming, it is non-blank and URLUtil accepts it.
        val redirectUrl = urlRestriction.redirectUrl
            ?.trim()
            ?.takeIf { it.isNotBlank() && URLUtil.isValidUrl(it) }
        val redirectHtml = urlRestriction.redirectHtml
            ?.trim()
            ?.takeIf { it.isNotBlank() }

        // Custom HTML wins over a redirect URL when both are set.
        if (redirectHtml != null) {
            return createResponse(redirectHtml)
        }

        if (redirectUrl != null) {
            // The URL is spliced into a script that calls location.replace, so the blocked page is
            // replaced without adding a history entry.
            return createResponse(
                ("<!DOCTYPE html><html><head><script type=\"text/javascript\">" +
                        "location.replace('[REPLACE_URL]')" +
                        "</script></head><body></body></html>").replace(
                            oldValue = "[REPLACE_URL]",
                            newValue = redirectUrl
                        )
            )
        }

        // Only subresource requests hang; main-frame navigations and a null request fall through
        // to the blank page.
        if (request != null && !request.isForMainFrame) {
            return createHangingResponse(request)
        }

        return blank
    }

    /**
     * True for a subresource request whose restriction has neither a valid redirectUrl nor
     * redirectHtml set to non-blank text.
     */
    fun isHanging(urlRestriction: UrlRestriction, request: WebResourceRequest?): Boolean {
        if (request != null && !request.isForMainFrame) {
            val redirectUrl = urlRestriction.redirectUrl
            val redirectHtml = urlRestriction.redirectHtml

            // The untrimmed blank checks match create's trimmed ones, because isBlank already
            // ignores whitespace.
            return (redirectUrl.isNullOrBlank() || !URLUtil.isValidUrl(redirectUrl.trim())) &&
                    redirectHtml.isNullOrBlank()
        }

        return false
    }
}
