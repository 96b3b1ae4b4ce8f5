/*
 * Turns one captured HTTP exchange into a list row model by formatting the request time, building
 * a one-line summary and picking a status, then copying id, URL, method, query and both flags into
 * an HttpDataItem. A response takes priority over a recorded error, and with neither the row shows
 * as pending.
 */
package com.work.app.ui.networkViewerFlow.impl

import com.work.app.model.NetworkTrafficEntry
import com.work.app.ui.networkViewerFlow.HttpDataItemMapper
import com.work.app.ui.networkViewerFlow.item.HttpDataItem
import com.work.app.util.createDateFormat
import com.work.networkext.model.HttpData
import java.util.Date

internal class HttpDataItemMapperImpl : HttpDataItemMapper {

    /**
     * Time of day to the millisecond; the date part is dropped.
     */
    private val dateFormat = createDateFormat("HH:mm:ss.SSS")

    override fun createItem(
        query: String,
        httpData: HttpData,
        underSelection: Boolean,
        throwableData: Pair<Throwable, Long>?,
        enabled: Boolean
    ): HttpDataItem {

        val request = httpData.request
        val time = request.timestamp
        val dateText = dateFormat.format(Date(time))

        val info: String
        val status: NetworkTrafficEntry.Status

        val response = httpData.response

        if (response != null) {
            var statusDescription = response.message
            if (statusDescription.isBlank()) {
                // Only code 200 gets fallback text, so a blank message with 404 yields "• 404 •
                // 12:03:04.567 • 120 ms".
                statusDescription = when (response.code) {
                    200 -> "OK"
                    else -> ""
                }
            }
            val code = response.code
            info = if (statusDescription.isBlank()) {
                "• $code • $dateText • ${response.time} ms"
            } else {
                "• $code $statusDescription • $dateText • ${response.time} ms"
            }
            // Any 2xx code counts as success; 3xx, 4xx and 5xx all map to failure.
            status = when (code) {
                in 200..299 -> NetworkTrafficEntry.Status.SUCCESS
                else -> NetworkTrafficEntry.Status.FAILURE
            }
        } else if (throwableData != null) {
            val (throwable, timeStampError) = throwableData

            // Elapsed time is the error timestamp minus the request timestamp, e.g. 1500 - 1200
            // gives "300 ms".
            info = "• ${throwable.javaClass.simpleName} • $dateText • ${(timeStampError - time).toString()} ms"
            status = NetworkTrafficEntry.Status.FAILURE
        } else {
            info = "• $dateText • no data yet"
            status = NetworkTrafficEntry.Status.UNKNOWN
        }

        return HttpDataItem(
            httpData.id,
            request.url,
            info,
            query,
            request.method,
            status,
            underSelection,
            enabled
        )
    }
}
