/*
 * Builds the HTTP detail screen state from captured network traffic. buildContentState looks up
 * the record by id and returns a no-data state titled from the fallback URL when the record is
 * absent. Otherwise it derives a status and duration from the response or a recorded exception and
 * hands them to toDataCompleted, which formats the date, sizes and status text. The companion's
 * toPath shortens URLs to their path for titles.
 */
package com.work.app.ui.networkViewerFlow.httpData.impl

import com.work.app.model.NetworkTrafficEntry
import com.work.app.model.NetworkTraffic
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataContentMapper
import com.work.app.ui.networkViewerFlow.httpData.model.ContentUiState
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate
import com.work.app.util.formatBytes
import com.work.app.util.parseUri
import com.work.networkext.model.HttpData

import java.text.SimpleDateFormat

internal class NVHttpDataContentMapperImpl : NVHttpDataContentMapper {

    /**
     * Pattern is day.month.year with 24-hour time. It formats the request date in toDataCompleted.
     */
    val dateFormat: SimpleDateFormat = createDateFormat("dd.MM.yyyy HH:mm:ss")

    override fun buildContentState(
        id: String,
        lastUrl: String,
        networkTraffic: NetworkTraffic
    ): ContentUiState {
        val item = networkTraffic.httpDataList.find {
            it.id == id
        } ?: return toDataError(
            pageTitle = lastUrl.toPath(),
            subTitle = lastUrl
        )

        val throwableMap = networkTraffic.throwableMap

        // The exception entry is keyed by the same id as the record. Its second component is the
        // failure timestamp, which is subtracted from the request timestamp below.
        val exceptionInfo = throwableMap[id]
        val request = item.request
        val response = item.response
        // A response takes precedence over an exception: code 204 gives SUCCESS, while 304 or 500
        // gives FAILURE, with response.time as the duration. With only an exception, timestamps
        // 1500 and 1200 give FAILURE and "300 ms". With neither, the result is UNKNOWN with an
        // empty duration.
        val status = when {
            response != null -> {
                val status = if (response.code in 200..299) NetworkTrafficEntry.Status.SUCCESS else NetworkTrafficEntry.Status.FAILURE
                status to "${response.time} ms"
            }

            exceptionInfo != null -> {
                val (_, timestamp) = exceptionInfo
                NetworkTrafficEntry.Status.FAILURE to "${timestamp - request.timestamp} ms"
            }

            else -> NetworkTrafficEntry.Status.UNKNOWN to ""
        }
        return toDataCompleted(
            requestTimestamp = request.timestamp,
            duration = status.second,
            status = status.first,
            pageTitle = request.url.toPath(),
            subTitle = request.url,
            method = request.method,
            request = request,
            response = response
        )
    }

    fun toDataCompleted(
        duration: String,
        status: NetworkTrafficEntry.Status,
        pageTitle: String,
        subTitle: String,
        method: String,
        requestTimestamp: Long,
        request: HttpData.Request,
        response: HttpData.Response?,
    ): ContentUiState {
        // A length of zero or below shows "Empty" instead of a formatted size, and bodyAvailable
        // is then false as well.
        val requestContentSize = request.contentLength.run {
            if (this > 0) formatBytes() else "Empty"
        }
        // This is null only when there is no response, which is also the only case where the
        // response entry is skipped, so the !! below holds.
        val responseContentSize = response?.contentLength?.run {
            if (this > 0) formatBytes() else "Empty"
        }

        return ContentUiState.Data(
            time = duration,
            status = status,
            method = method,
            requestDateTime = requestTimestamp.formatDate(dateFormat),
            statusDescription = when {
                response == null -> ""
                response.code == 200 -> "200 OK"
                else -> "${response.code} ${response.message}".trim()
            },
            title = pageTitle,
            currentUrl = subTitle,
            request = ContentUiState.Entry(
                title = "REQUEST",
                bodySize = requestContentSize,
                bodyAvailable = request.contentLength > 0,
                headersCount = request.headers.size.toString(),
                headersAvailable = request.headers.isNotEmpty()
            ),
            response = response?.run {
                // Built only when a response exists; otherwise the Data state carries a null
                // response entry.
                ContentUiState.Entry(
                    title = "RESPONSE",
                    bodySize = responseContentSize!!,
                    bodyAvailable = response.contentLength > 0,
                    headersCount = response.headers.size.toString(),
                    headersAvailable = response.headers.isNotEmpty()
                )
            }
        )
    }

    fun toDataError(
        pageTitle: String,
        subTitle: String
    ): ContentUiState.NoData {
        return ContentUiState.NoData(
            title = pageTitle,
            currentUrl = subTitle
        )
    }

    companion object {
        /** Returns the URL's path with a leading slash, or the string itself if it can't be parsed. */
        fun String.toPath(): String {
            val uri = parseUri() ?: return this
            val result = uri
                .path
                .orEmpty()

            return if (result.startsWith("/").not()) {
                "/$result"
            } else {
                result
            }
        }
    }
}
