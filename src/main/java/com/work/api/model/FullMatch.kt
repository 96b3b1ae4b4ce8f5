package com.work.api.model

/**
 * A match as the match screen shows it: the match asked for, the base match it is linked to (the
 * same match when it is not linked), its tabs and its market categories.
 */
data class FullMatch(
    val match: Match,
    val baseMatch: Match,
    val matchTabs: List<MatchTab>,
    val categories: List<CategoryWithStakes>,
) : java.io.Serializable
