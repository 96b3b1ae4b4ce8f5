/*
 * Pairs a match with its text entries, each flagged by whether it is main.
 */
package com.work.api.model

import java.io.Serializable

data class MatchResult(
    val match: Match,
    val entries: List<Entry>,
): Serializable {

    data class Entry(
        val text: String,
        val isMain: Boolean,
    ): Serializable
}
