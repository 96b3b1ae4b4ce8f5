/*
 * Captures a text snapshot of each request that carries a non-blank X-INTERNAL-REQUEST-ID header,
 * together with its response, and hands both to HttpDataStorage as one HttpData record with the
 * debugLogging flag. intercept first copies the request body into a local buffer. It then runs the
 * rest of the chain and peeks at the fully buffered response body, gunzipping a copy when needed,
 * without consuming what the caller will read. Bodies pass isTextBody before being stored as
 * strings; encoded, binary or unreadable bodies become placeholder or error text. A failed call
 * still stores the request, with a null response, before the exception is rethrown.
 */
package com.work.networkext.interceptor

import com.work.networkext.HttpDataStorage
import com.work.networkext.model.HttpData
import com.work.networkext.utils.describeThrowable
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

class HttpDataInterceptor(private val debugLogging: Boolean, private val httpDataStorage: HttpDataStorage) :
    Interceptor {

    companion object {

        private val UTF8 = Charset.forName("UTF-8")

        /**
         * Samples at most 64 bytes and 16 code points. Any non-whitespace ISO control character,
         * such as a leading 0x00, marks the body as binary. An EOFException from a multibyte
         * sequence cut off by the 64-byte prefix also yields false.
         */
        private fun isTextBody(buffer: Buffer): Boolean {
            return try {
                val prefix = Buffer()
                val byteCount = if (buffer.size < 64) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
                }
                true
            } catch (e: EOFException) {
                false
            }
        }

        /**
         * Null or blank gives an empty list; " a, ,b " gives ["a", "b"].
         */
        private fun splitHeaderList(value: String?): List<String> {
            if (value.isNullOrBlank()) return emptyList()
            return value.split(",").map { it.trim() }.filter { it.isNotBlank() }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Only requests tagged with an internal request id are recorded
        val networkRequestId = request.headers["X-INTERNAL-REQUEST-ID"]
        // Untagged requests go through untouched and nothing is stored.
        if (networkRequestId.isNullOrBlank()) {
            return chain.proceed(request)
        }

        // The trimmed header entries go into hiddenJsonFields of the request and response records.
        val hreqList = splitHeaderList(request.headers["X-INTERNAL-HREQJF"])
        val hrespList = splitHeaderList(request.headers["X-INTERNAL-HRESPJF"])

        val requestBody = request.body
        val requestBodySize = requestBody?.contentLength() ?: 0L
        val requestContentType = requestBody?.contentType()?.toString().orEmpty()
        var requestTextBody = ""
        if (requestBody != null) {
            val contentEncoding = request.headers["Content-Encoding"]
            // Any Content-Encoding other than identity or gzip skips reading. Unlike the response
            // path, a gzip request body is not decompressed before the text check.
            if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true) && !contentEncoding.equals("gzip", ignoreCase = true)) {
                requestTextBody = "encoded body omitted"
            } else {
                try {
                    val buffer = Buffer()
                    // Writes into a local buffer; the request passed to proceed is left unchanged.
                    requestBody.writeTo(buffer)
                    val charset = requestBody.contentType()?.charset(UTF8) ?: UTF8
                    requestTextBody = if (isTextBody(buffer)) buffer.readString(charset) else "binary byte body omitted"
                } catch (e: IOException) {
                    // A failed read stores the describeThrowable text in place of the body.
                    requestTextBody = e.describeThrowable()
                }
            }
        }
        val requestUrl = request.url.toString()
        val requestHost = request.url.host
        val requestHeaders = request.headers.toMutableList()
        // Taken just before proceed, so the duration covers only the rest of the chain.
        val requestTime = System.currentTimeMillis()

        // On any failure the request is still stored with a null response, and the throwable is
        // rethrown so the caller sees it unchanged.
        val response = try {
            chain.proceed(request)
        } catch (throwable: Throwable) {
            httpDataStorage.store(
                HttpData(
                    networkRequestId,
                    debugLogging,
                    HttpData.Request(
                        url = requestUrl,
                        body = requestTextBody,
                        host = requestHost,
                        method = request.method,
                        headers = requestHeaders,
                        timestamp = requestTime,
                        contentType = requestContentType,
                        contentLength = requestBodySize,
                        hiddenJsonFields = hreqList,
                    ),
                    null,
                )
            )
            throw throwable
        }

        val duration = System.currentTimeMillis() - requestTime
        val responseBody = response.body
        // OkHttp gives -1 when the length is unknown; that value can reach the stored
        // contentLength.
        val length = responseBody?.contentLength() ?: 0L

        var responseStringBody: String
        var responseBodySize: Long
        // Responses that cannot carry a body, such as HEAD or 204, are recorded as "has no body".
        if (!response.promisesBody() || responseBody == null) {
            responseBodySize = 0L
            responseStringBody = "has no body"
        } else {
            val contentEncoding = response.headers["Content-Encoding"]
            if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true) && !contentEncoding.equals("gzip", ignoreCase = true)) {
                responseBodySize = 0L
                responseStringBody = "encoded body omitted"
            } else {
                try {
                    val source = responseBody.source()
                    // Buffers the whole body in the source's buffer without consuming it. All
                    // reads below use clones, so the caller can still read the response.
                    source.request(Long.MAX_VALUE)
                    var buffer = source.buffer
                    var gzippedLength: Long? = null
                    // The compressed size is kept, and a clone is gunzipped into a fresh buffer so
                    // the shared source buffer stays compressed for the caller.
                    if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                        gzippedLength = buffer.size
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer().apply { writeAll(gzippedResponseBody) }
                        }
                    }
                    var charset: Charset? = UTF8
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(UTF8)
                    }
                    if (!isTextBody(buffer)) {
                        responseStringBody = "(binary ${buffer.size} -byte body omitted)"
                        responseBodySize = 0L
                    } else {
                        // A gzipped body reports its compressed size: 300 gzipped bytes that
                        // expand to 1200 report 300.
                        responseBodySize = gzippedLength ?: buffer.size
                        // A declared length of 0 stores an empty string, while an unknown length
                        // (-1) still reads the body.
                        if (length != 0L) {
                            val storedBody = try {
                                // Reads a clone, because readString drains the buffer it reads
                                // from.
                                buffer.clone().readString(charset!!)
                            } catch (throwable: Throwable) {
                                throwable.describeThrowable()
                            }
                            responseStringBody = storedBody
                        } else {
                            responseStringBody = ""
                        }
                    }
                } catch (throwable: Throwable) {
                    // Any failure while peeking drops the size to 0 and stores the failure text.
                    responseBodySize = 0L
                    responseStringBody = throwable.describeThrowable()
                }
            }
        }
        val httpRequestData = HttpData.Request(
            url = requestUrl,
            body = requestTextBody,
            host = requestHost,
            method = request.method,
            headers = requestHeaders,
            timestamp = requestTime,
            contentType = requestContentType,
            contentLength = requestBodySize,
            hiddenJsonFields = hreqList,
        )

        val requestHeadersLater = response.headers.toMutableList()
        val httpResponseData = HttpData.Response(
            code = response.code,
            time = duration,
            body = responseStringBody,
            contentLength = if (responseBodySize > 0L) responseBodySize else length,
            message = response.message,
            headers = requestHeadersLater,
            hiddenJsonFields = hrespList,
        )

        // The response goes back as received; only copies of its body were read.
        httpDataStorage.store(HttpData(networkRequestId, debugLogging, httpRequestData, httpResponseData))
        return response
    }
}
