/*
 * Holds the match identity fields that the video events copy into their parameter maps. It hashes
 * and prints these fields in a different order from the constructor.
 */
package com.work.app.report.event

data class MatchEventAnalyticsBundle(
    val sportName: String,
    val matchId: Long,
    val matchName: String,
    val sportId: Int,
) {
    // Hashed and printed in the order sportId, matchId, sportName, matchName
    override fun hashCode(): Int {
        // Every field that the data class equals compares goes into the hash, so equal bundles
        // hash equally.
        var result = sportId.hashCode()
        result = 31 * result + matchId.hashCode()
        result = 31 * result + sportName.hashCode()
        return 31 * result + matchName.hashCode()
    }

    override fun toString(): String =
        "MatchEventAnalyticsBundle(sportId=$sportId, matchId=$matchId, sportName=$sportName, matchName=$matchName)"
}
