/*
 * Groups a list of matches under a single date held as a Long.
 */
package com.work.app.ui.resultsFlow.nested.resultsPage.model

import com.work.api.model.Match

data class MatchesByDate(
    val date: Long,
    val matches: List<Match>,
)
