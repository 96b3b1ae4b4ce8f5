/*
 * Holds one HTTP exchange, a request and an optional response, and turns it into multi-line log
 * text. toLogString first passes the request and response through HttpDataHelper to mask sensitive
 * values. It then prepends a one-line key from buildKey and writes indented request and response
 * sections, with bodies cut to a length limit. buildKey can also be called without data, so a
 * failure with no exchange still gets a key. The isDebug flag decides whether a failure while
 * formatting is rethrown or swallowed.
 */
package com.work.networkext.model

import java.net.URI

class HttpData(val id: String, val isDebug: Boolean, val request: Request, val response: Response?) {

    /**
     * Equality compares all four constructor values. Two responses are equal when both are null or
     * their data-class values match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpData) return false
        if (id != other.id) return false
        if (isDebug != other.isDebug) return false
        if (request != other.request) return false
        if (response != other.response) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + isDebug.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + (response?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HttpData(id=$id, isDebug=$isDebug, request=$request, response=$response)"
    }

    data class FormMessageConfig(
        val maxRequestBodyLength: Int,
        val maxResponseBodyLength: Int
    ) {
        /**
         * The hash is seeded with the hash of the constant false before both limits are mixed in.
         * The generated data-class equals still compares only the two limits, so equal configs
         * keep equal hashes.
         */
        override fun hashCode(): Int {
            var result = false.hashCode()
            result = 31 * result + maxRequestBodyLength.hashCode()
            result = 31 * result + maxResponseBodyLength.hashCode()
            return result
        }

        override fun toString(): String {
            return "FormMessageConfig(isFullUrlForKey=false, maxRequestBodyLength=$maxRequestBodyLength, " +
                "maxResponseBodyLength=$maxResponseBodyLength)"
        }
    }

    /**
     * Returns the log text, or null when formatting throws and isDebug is false. When isDebug is
     * true, the same throwable reaches the caller. The key line is built from this unmasked
     * instance, while every later line uses the masked copies.
     */
    fun toLogString(config: FormMessageConfig, e: Throwable?): String? = try {
        val request = HttpDataHelper.sanitizeRequest(request)
        // This is read from the masked copy, whose x-token header value was replaced. A present
        // header therefore always prints as filtered, even when its original value was empty.
        val xToken = request.xToken
        val contentType = request.contentType
        val requestBody = request.body
        val response = response?.let { HttpDataHelper.sanitizeResponse(it) }
        val sb = StringBuilder()
        sb.append(buildKey(
            config = config,
            data = this,
            e = e,
            useKey = true
        ))
        sb.append("\nrequest:\n")
        sb.append("      url: ${request.url}\n")
        sb.append("      method: ${request.method}\n")
        if (contentType.isNotBlank()) {
            sb.append("      content-type: ${contentType}\n")
        }
        val getContentLengthProp = request.contentLength
        // A zero or negative length is treated as unknown and left out.
        if (getContentLengthProp > 0L) sb.append("      content-length: ${getContentLengthProp}\n")
        if (xToken.isNotBlank()) sb.append("      x-token: $xToken\n")
        if (requestBody.isNotBlank()) {
            // The limit never drops below 32. With maxRequestBodyLength 10 and a 50-character
            // body, the first 32 characters are kept and "..." is appended. A 32-character body
            // prints whole.
            val bodyLen = config.maxRequestBodyLength.coerceAtLeast(32)
            if (requestBody.length > bodyLen) {
                sb.append("      body (trimmed): ${requestBody.substring(0, bodyLen)}...\n")
            }
            else {
                sb.append("      body: $requestBody\n")
            }
        }
        if (response != null) {
            val message = response.message
            val responseBody = response.body
            sb.append("response:\n")
            sb.append("      code: ${response.code}\n")
            if (message.isNotBlank()) sb.append("      message: $message\n")
            sb.append("      time: ${response.time} ms\n")
            val getResponseContentLengthProp = response.contentLength
            if (getResponseContentLengthProp > 0L) sb.append("      content-length: ${getResponseContentLengthProp}\n")
            if (responseBody.isNotBlank()) {
                // Follows the same rule as the request body, using the response limit and the same
                // floor of 32.
                val bodyLen = config.maxResponseBodyLength.coerceAtLeast(32)
                if (responseBody.length > bodyLen) {
                    sb.append("      body (trimmed): ${responseBody.substring(0, bodyLen)}...\n")
                }
                else {
                    sb.append("      body: $responseBody\n")
                }
            }
        }
        sb.toString()
    }
    catch (t: Throwable) {
        if (isDebug) {
            throw t
        }
        else {
            t.printStackTrace()
            null
        }
    }

    data class Request(
        val url: String,
        val body: String,
        val host: String,
        val method: String,
        val headers: List<Pair<String, String>>,
        val timestamp: Long,
        val contentType: String,
        val contentLength: Long,
        val hiddenJsonFields: List<String>
    ) {
        /**
         * Finds the first header whose name is x-token in any casing, or an empty string when
         * there is none. Because it is declared in the body, it is computed once from headers and
         * is not part of data-class equality.
         */
        val xToken = headers.firstOrNull { it.first.lowercase() == "x-token" }?.second.orEmpty()
    }

    data class Response(
        val code: Int,
        val time: Long,
        val body: String,
        val message: String,
        val headers: List<Pair<String, String>>,
        val contentLength: Long,
        val hiddenJsonFields: List<String>
    )

    companion object {

        /**
         * Builds a short identifier for an exchange. Without data, the result is "empty" or the
         * exception's simple class name. useKey only adds the "key: " prefix.
         */
        fun buildKey(config: FormMessageConfig, data: HttpData?, e: Throwable?, useKey: Boolean): String = when {
            data == null ->
                when {
                    e == null ->
                        if (useKey) "key: empty" else "empty"
                    else ->
                        if (useKey) "key: ${e.javaClass.simpleName}" else e.javaClass.simpleName
                }
            else -> {
                val request = data.request
                val response = data.response
                var k = request.url
                try {
                    k = URI(k).toURL().path.takeIf { it.isNotBlank() } ?: k
                } catch (t:Throwable) { }
                val sbKey = StringBuilder()
                if (useKey) {
                    sbKey.append("key: $k")
                } else {
                    sbKey.append(k)
                }
                // The code and exception name follow the path, as in "key: /api/login 500
                // IOException".
                if (response != null) {
                    sbKey.append(" ${response.code}")
                }
                if (e != null) {
                    sbKey.append(" ${e.javaClass.simpleName}")
                }
                sbKey.toString()
            }
        }
    }
}
