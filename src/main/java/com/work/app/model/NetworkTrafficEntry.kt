/*
 * Four entry shapes make up the dump: a Header per request, labelled single values, two-line pairs
 * and separators. Being data classes, entries compare by value.
 */
package com.work.app.model

/**
 * One line block of the traffic dump built from a [NetworkTraffic].
 */
sealed class NetworkTrafficEntry {
    enum class Status { SUCCESS, FAILURE, UNKNOWN }

    data class Header(
        val url: String,
        val code: Int?,
        val time: Long?,
        val method: String,
        val status: Status,
        val message: String?,
    ) : NetworkTrafficEntry()

    data class OneLine(val label: String, val value: String) : NetworkTrafficEntry()

    data class TwoLines(val line1: String, val line2: String) : NetworkTrafficEntry()

    data class Separator(val value: String) : NetworkTrafficEntry()
}
