/*
 * Holds one match result: names, ids, result text, and separate date and time strings from "dt"
 * and "tm". Only matchId is parsed as a number; sportId stays a string.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName

class MatchResultItemResponse {
    @SerializedName("m")
    val isMain: String? = null

    @SerializedName("c")
    val champName: String? = null

    @SerializedName("matchname")
    val matchName: String? = null

    @SerializedName("match_id")
    val matchId: Long? = null

    @SerializedName("sport_id")
    val sportId: String? = null

    @SerializedName("cN1")
    val team1Name: String? = null

    @SerializedName("cN2")
    val team2Name: String? = null

    @SerializedName("t")
    val text: String? = null

    @SerializedName("dt")
    val date: String? = null

    @SerializedName("tm")
    val time: String? = null

    @SerializedName("sport_name")
    val sportName: String? = null
}
