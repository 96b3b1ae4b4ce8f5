/*
 * Holds one captured HTTP exchange, made of the request, an optional response and an optional
 * failure, and renders it as an indented multi-line text report. HttpDataInterceptor fills the two
 * nested data classes with plain strings and numbers, so a record stays readable after the call
 * ends. Equality and hashing cover all three parts. toString prints the request first, then the
 * response if present, then the throwable's stack trace if present.
 */
package com.lorbetia.android.other

/**
 * The interceptor gives a null response with a throwable when the call itself fails. It gives both
 * when the call succeeds but reading its response body throws.
 */
class HttpData(val request: Request, val response: Response?, val throwable: Throwable?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpData) return false
        // Request and Response are data classes, so they compare by field values, while the
        // throwable compares by its own equals.
        if (request != other.request) return false
        if (response != other.response) return false
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        var result = request.hashCode()
        // A null part contributes 0, which keeps hashCode consistent with equals treating two
        // nulls as equal.
        result = 31 * result + (response?.hashCode() ?: 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return buildString {
            append("request:\n")
            append("      url: ${request.url}\n")
            append("      host: ${request.host}\n")
            append("      method: ${request.method}\n")
            // An empty header list prints neither the count line nor any entries; each entry
            // prints as name:value with no space.
            if (request.headers.isNotEmpty()) {
                append("      headers: ${request.headers.size}\n")
                request.headers.forEach { it ->
                    append("            ${it.first}:${it.second}\n")
                }
            }
            if (request.contentType.isNotBlank()) {
                append("      content-type: ${request.contentType}\n")
            }
            // Lengths of 0 or below are left out, which covers the -1 that OkHttp reports for an
            // unknown length.
            if (request.contentLength > 0) {
                append("      content-length: ${request.contentLength}\n")
            }
            if (request.body.isNotBlank()) {
                append("      body: ${request.body}\n")
            }

            response?.let { rs ->
                append("response:\n")
                append("      code: ${rs.code}\n")
                if (rs.message.isNotBlank()) {
                    append("      message: ${rs.message}\n")
                }
                // Always printed, since every response carries a duration; for example, 250 prints
                // as "time: 250 ms".
                append("      time: ${rs.time} ms\n")
                if (rs.headers.isNotEmpty()) {
                    append("      headers: ${rs.headers.size}\n")
                    rs.headers.forEach { it ->
                        append("            ${it.first}:${it.second}\n")
                    }
                }
                if (rs.contentLength > 0) {
                    append("      content-length: ${rs.contentLength}\n")
                }
                if (rs.body.isNotBlank()) {
                    append("      body: ${rs.body}\n")
                }
            }

            throwable?.let { throwable ->
                append("throwable:\n")
                append(throwable.stackTraceToString())
            }
        }
    }

    data class Request(
        val url: String,
        val body: String,
        val host: String,
        val method: String,
        val headers: ArrayList<Pair<String, String>>,
        val timestamp: Long,
        val contentType: String,
        val contentLength: Long
    )

    data class Response(
        val code: Int,
        val time: Long,
        val body: String,
        val message: String,
        val headers: ArrayList<Pair<String, String>>,
        val contentLength: Long
    )
}
