/*
 * Captures each OkHttp call passing through the chain as an HttpData record and hands it to
 * Logger.log without replacing the request or the response. Before proceeding it copies the
 * request's URL, headers and a text rendering of its body. After the call it times the round trip
 * and reads the response body from a cloned copy of its buffered source, so the caller still
 * receives the full body. A failing call is logged with its exception and rethrown. A failure
 * while reading the response body becomes the record's throwable, while the response is still
 * returned.
 */
package com.lorbetia.android.other

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

class HttpDataInterceptor : Interceptor {

    companion object {
        @JvmField
        val UTF8: Charset = Charset.forName("UTF-8")

        /**
         * Copies at most the first 64 bytes into a separate buffer, so the caller's buffer is left
         * unread, then decodes up to 16 code points. Any ISO control character that is not
         * whitespace marks the data as binary, and an empty buffer counts as text.
         */
        @JvmStatic
        fun isTextBuffer(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                // For example, a 10-byte buffer copies 10 bytes and a 1000-byte buffer copies 64.
                val byteCount = if (buffer.size < 64) buffer.size else 64
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        return true
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    // Tab, newline and carriage return are control characters but also whitespace,
                    // so they pass as text.
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (eof: EOFException) {
                return false // Truncated UTF-8 sequence.
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var body = request.body
        // Holds the request body's declared byte length, 0 when there is no body, or -1 when
        // OkHttp reports the length as unknown.
        val requestDuration = body?.contentLength() ?: 0L
        val contentType = body?.contentType()?.toString() ?: ""
        val requestBodyString = if (body == null) {
            ""
        } else {
            val contentEncoding = request.headers.get("Content-Encoding")
            // Only a missing, identity or gzip Content-Encoding is rendered; the request body is
            // written out as it stands, with no gzip decoding.
            val canBeLogged = contentEncoding == null ||
                    contentEncoding.equals("identity", ignoreCase = true) ||
                    contentEncoding.equals("gzip", ignoreCase = true)
            if (!canBeLogged) {
                "encoded body omitted"
            } else {
                try {
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    var charset = UTF8
                    val contentType = body.contentType()
                    if (contentType != null) {
                        // The charset comes from Content-Type with UTF-8 as the fallback; for
                        // example, text/plain; charset=ISO-8859-1 decodes as ISO-8859-1.
                        charset = contentType.charset(UTF8) ?: UTF8
                    }
                    if (isTextBuffer(buffer)) {
                        buffer.readString(charset)
                    } else {
                        "binary byte body omitted"
                    }
                } catch (e: IOException) {
                    // A failure while writing the body puts its stack trace in the body text
                    // instead of stopping the call.
                    e.stackTraceToString()
                }
            }
        }
        val requestUrl = request.url.toString()
        val requestHost = request.url.host
        val requestHeaders = arrayListOf<Pair<String, String>>()
        for (pair in request.headers) {
            requestHeaders.add(pair)
        }
        // This one value serves as both the record's request timestamp and the start of the
        // measured duration.
        val requestTime = System.currentTimeMillis()
        val response = try {
            chain.proceed(request)
        } catch (e: Throwable) {
            Logger.log(
                HttpData(
                    HttpData.Request(
                        url = requestUrl,
                        body = requestBodyString,
                        requestHost,
                        request.method,
                        requestHeaders,
                        requestTime,
                        contentType,
                        requestDuration
                    ),
                    null,
                    e
                )
            )
            throw e
        }
        val endTime = System.currentTimeMillis()
        // For example, sent at 1000 ms and returned at 1250 ms gives 250. proceed returns before
        // the body is buffered below, so body download time is not counted.
        val duration = endTime - requestTime
        val responseBody = response.body
        // Holds either the body text or the Throwable caught while reading it; the two casts at
        // the logging step split it into body and throwable.
        var responseBodyString: Any? = null
        val responseDuration = responseBody?.contentLength() ?: 0L
        var bodySize = 0L
        // promisesBody is false for cases such as HEAD requests and 204 or 304 responses.
        if (!response.promisesBody() || responseBody == null) {
            responseBodyString = "has no body"
        } else {
            val contentEncoding = response.headers.get("Content-Encoding")
            val canBeLogged = contentEncoding == null ||
                    contentEncoding.equals("identity", ignoreCase = true) ||
                    contentEncoding.equals("gzip", ignoreCase = true)
            if (!canBeLogged) {
                responseBodyString = "encoded body omitted"
            } else {
                try {
                    val bufferedSource = responseBody.source()
                    // This loads the body into the source's buffer without consuming it, so the
                    // caller can still read every byte afterwards.
                    bufferedSource.request(Long.MAX_VALUE) // Buffer the entire body.
                    var buffer = bufferedSource.buffer
                    var gzippedLength: Long? =
                        null
                    // Decompression reads from a clone, so the source buffer keeps its compressed
                    // bytes for the caller, and gzippedLength keeps the compressed size.
                    if ("gzip".equals(response.headers.get("Content-Encoding"), ignoreCase = true)) {
                        gzippedLength = buffer.size
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        }
                    }
                    var charset = UTF8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(UTF8) ?: charset
                    }
                    // For binary data bodySize stays 0, so the logged contentLength falls back to
                    // the declared length.
                    if (!isTextBuffer(buffer)) {
                        responseBodyString = "(binary " + buffer.size + " -byte body omitted)"
                    } else {
                        // For example, 300 gzip bytes that inflate to 1200 record 300, while an
                        // uncompressed 1200-byte body records 1200.
                        if (gzippedLength != null) {
                            bodySize = gzippedLength
                        } else {
                            bodySize = buffer.size
                        }
                        // A declared length of 0 logs an empty body, but an unknown length of -1
                        // still reads the text.
                        if (responseDuration != 0L) {
                            // Reading from a clone leaves the shared buffer intact for the caller.
                            responseBodyString = buffer.clone().readString(charset)
                        } else {
                            responseBodyString = ""
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure here, gzip decoding errors included, is kept so that it becomes
                    // the record's throwable below.
                    responseBodyString = e
                }
            }
        }
        Logger.log(
            HttpData(
                HttpData.Request(
                    url = requestUrl,
                    body = requestBodyString,
                    requestHost,
                    request.method,
                    requestHeaders,
                    requestTime,
                    contentType,
                    requestDuration
                ),
                HttpData.Response(
                    code = response.code,
                    time = duration,
                    body = responseBodyString as? String ?: "",
                    message = response.message,
                    headers = arrayListOf<Pair<String, String>>().apply {
                        for (pair in response.headers) {
                            add(pair)
                        }
                    },
                    contentLength = bodySize.takeIf { it > 0 } ?: responseDuration
                ),
                responseBodyString as? Throwable
            )
        )

        return response
    }
}
