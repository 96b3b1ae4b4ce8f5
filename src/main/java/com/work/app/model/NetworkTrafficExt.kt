/*
 * Turns captured HTTP traffic into a flat list of display entries, newest request first. The
 * NetworkTraffic overloads sort and optionally filter httpDataList, then hand each request to
 * HttpData.toNetworkTrafficEntries along with the throwable stored under its id. Each request
 * yields a date line, a header, a request section, then optional response and error sections, with
 * JSON-looking bodies reformatted by the supplied Json.
 */
package com.work.app.model

import com.work.app.util.formatBytes
import com.work.networkext.model.HttpData
import java.text.DateFormat
import java.util.Date
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * This is only a bracket check; text like "{a}" passes and is rejected later by the parser.
 */
private fun isMaybeJson(it: String) =
    (it.startsWith("{") && it.endsWith("}")) || (it.startsWith("[") && it.endsWith("]"))

fun NetworkTraffic.toNetworkTrafficEntries(
    json: Json,
    dateFormat: DateFormat,
): List<NetworkTrafficEntry> {
    val out = mutableListOf<NetworkTrafficEntry>()
    val entries = httpDataList.sortedByDescending { it.request.timestamp }
    // A separator precedes every request except the first, so none leads or trails the list.
    entries.forEachIndexed { index, it ->
        if (index != 0) out += NetworkTrafficEntry.Separator("\n\n\n")
        // A missing throwableMap entry gives null, meaning no recorded error for that request.
        out += it.toNetworkTrafficEntries(json, dateFormat, throwableMap[it.id])
    }
    return out
}

fun NetworkTraffic.toNetworkTrafficEntriesByHosts(
    json: Json,
    hosts: List<String>,
    dateFormat: DateFormat,
): List<NetworkTrafficEntry> {
    // Filtering a copy reuses the normal path; an empty hosts list yields an empty result.
    val trafficEntriesPartOf = httpDataList.filter { it.request.host in hosts }
    return this.copy(httpDataList = trafficEntriesPartOf).toNetworkTrafficEntries(json, dateFormat)
}

fun NetworkTraffic.toNetworkTrafficEntriesByIds(
    ids: List<String>,
    json: Json,
    dateFormat: DateFormat,
): List<NetworkTrafficEntry> {
    val trafficEntriesPartOf = httpDataList.filter { it.id in ids }
    return this.copy(httpDataList = trafficEntriesPartOf).toNetworkTrafficEntries(json, dateFormat)
}

private fun toPrettyBody(it: String, json: Json): String {
    var body = it
    if (isMaybeJson(body)) {
        // A parse failure is swallowed and the body is kept verbatim; the output layout follows
        // the settings of the given Json instance.
        runCatching {
            val el = json.decodeFromString(JsonElement.serializer(), body)
            body = json.encodeToString(JsonElement.serializer(), el)
        }
    }
    return body
}

fun HttpData.toNetworkTrafficEntries(
    json: Json,
    dateFormat: DateFormat,
    throwableAndTs: Pair<Throwable, Long>?,
): List<NetworkTrafficEntry> {
    val out = mutableListOf<NetworkTrafficEntry>()

    val time_0: Long?
    val status: NetworkTrafficEntry.Status
    val code: Int?
    val msg: String?
    val req = request
    val res = response

    val start = req.timestamp

    // A response takes precedence over a throwable; with neither, the status is UNKNOWN and no
    // time, code or message is shown.
    if (res != null) {
        time_0 = res.time
        code = res.code
        // Any 2xx code is SUCCESS, so 304 or 500 counts as FAILURE.
        status = if (code in 200..299)
            NetworkTrafficEntry.Status.SUCCESS
        else
            NetworkTrafficEntry.Status.FAILURE

        // A blank message becomes "OK" only for code 200; a 201 with a blank message gets null.
        msg = if (res.message.isNullOrBlank()) {
            if (code == 200) "OK" else null
        } else {
            res.message
        }
    } else if (throwableAndTs != null) {
        // Elapsed time is the error timestamp minus the request start, e.g. 1500 - 1000 = 500 ms.
        time_0 = throwableAndTs.second - start
        code = null
        status = NetworkTrafficEntry.Status.FAILURE
        msg = throwableAndTs.first.let { it::class.java.simpleName }
    } else {
        time_0 = null
        code = null
        status = NetworkTrafficEntry.Status.UNKNOWN
        msg = null
    }

    // The empty label makes the writer print only the formatted date.
    val date = NetworkTrafficEntry.OneLine("", dateFormat.format(Date(start)))
    out += date

    out += NetworkTrafficEntry.Header(
        url = req.url,
        code = code,
        time = time_0,
        method = req.method,
        status = status,
        message = msg,
    )
    out += NetworkTrafficEntry.OneLine("Request", "")

    val headers = req.headers.joinToString(
        separator = "\n",
        transform = { "    ${it.first}: ${it.second}" },
    )
    // Headers are indented four spaces, one per line; with no headers line2 is blank and only the
    // label is written.
    out += NetworkTrafficEntry.TwoLines("Headers:", headers)

    req.body.let {
        if (it.isNotBlank()) {
            out += NetworkTrafficEntry.TwoLines("Body:", toPrettyBody(it, json))
        }
    }

    req.contentLength.let {
        // The size row appears only for positive lengths and shows the raw byte count next to the
        // formatBytes output.
        if (it > 0) {
            val b = "$it byte"
            val kb = it.formatBytes()
            val cell = "$b | $kb"
            out += NetworkTrafficEntry.OneLine("Content-length:", cell)
        }
    }

    if (res != null) {
        out += NetworkTrafficEntry.Separator("------\n")

        out += NetworkTrafficEntry.OneLine("Response", "")

        res.headers.joinToString(
            separator = "\n",
            transform = { "    ${it.first}: ${it.second}" },
        ).let {
            out += NetworkTrafficEntry.TwoLines("Headers:", it)
        }

        res.body.let {
            if (it.isNotBlank()) {
                out += NetworkTrafficEntry.TwoLines("Body:", toPrettyBody(it, json))
            }
        }

        res.contentLength.let {
            if (it > 0) {
                val b = "$it byte"
                val kb = it.formatBytes()
                val cell = "$b | $kb"
                out += NetworkTrafficEntry.OneLine("Content-length:", cell)
            }
        }
    }

    // This is checked separately from the response, so a request can show both a response and an
    // error section.
    if (throwableAndTs != null) {
        out += NetworkTrafficEntry.Separator("------\n")

        val error = throwableAndTs.first.stackTraceToString()
        out += NetworkTrafficEntry.TwoLines("Error:", error)
    }
    return out
}
