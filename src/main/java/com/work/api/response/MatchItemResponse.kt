/*
 * Gson reads one match in a listing into this class: match and team fields, an optional results
 * block from "lr" and a list of stakes from "it". Most fields stay strings. Only gridId, id, order
 * and betRadarId are parsed as numbers, so a non-numeric value under those keys makes Gson throw,
 * and the whole response fails to parse.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class MatchItemResponse {
    @SerializedName("odds_cnt")
    val allStakesCount: String? = null

    @SerializedName("gridid")
    val gridId: Long? = null

    @SerializedName("cm")
    val champName: String? = null

    @SerializedName("n")
    val matchName: String? = null

    @SerializedName("id")
    val id: Long? = null

    @SerializedName("c1")
    val team1Name: String? = null

    @SerializedName("c2")
    val team2Name: String? = null

    /**
     * "ms" fills matchStatus, while "status" fills matchType; they are separate keys.
     */
    @SerializedName("ms")
    val matchStatus: String? = null

    @SerializedName("status")
    val matchType: String? = null

    @SerializedName("t")
    val time: String? = null

    @SerializedName("com1SB")
    val team1Id: String? = null

    @SerializedName("com2SB")
    val team2Id: String? = null

    @SerializedName("sid")
    val sportId: String? = null

    @SerializedName("order")
    val order: Int? = null

    @SerializedName("specVal")
    val specVal: String? = null

    @SerializedName("ci")
    val champId: String? = null

    @SerializedName("mc")
    val mc: String? = null

    @SerializedName("scd")
    val scd: String? = null

    @SerializedName("sc")
    val sc: String? = null

    @SerializedName("lr")
    val resultsInfo: ResultsInfo? = null

    @SerializedName("it")
    val stakes: LinkedList<Stake>? = null

    @SerializedName("b")
    val betRadarId: Long? = null

    @SerializedName("sm")
    val sportName: String? = null

    @SerializedName("rid")
    val rChampId: String? = null

    @SerializedName("ccc")
    val ccc: String? = null

    @SerializedName("cc")
    val cc: String? = null

    @SerializedName("img_mt")
    val hasEventCentreUFC: String? = null

    /**
     * Filled from the "lr" object. Its team names come from "cN1" and "cN2", apart from "c1" and
     * "c2" on the match itself.
     */
    class ResultsInfo {
        @SerializedName("m")
        val isMain: String? = null

        @SerializedName("t")
        val text: String? = null

        @SerializedName("cN1")
        val team1Name: String? = null

        @SerializedName("cN2")
        val team2Name: String? = null
    }

    /**
     * Uses the same key letters as MatchResponse.Stake but maps them differently: here "n" is
     * ruName, "sh" is translatedName and "i" is totalSuffix.
     */
    class Stake {
        @SerializedName("n")
        val ruName: String? = null

        @SerializedName("id")
        val stakeId: String? = null

        @SerializedName("v")
        val value: String? = null

        @SerializedName("mg_id")
        val marketGroupId: String? = null

        @SerializedName("ma")
        val marketId: String? = null

        @SerializedName("apid")
        val apid: String? = null

        @SerializedName("p")
        val totalOrHandicapValue: String? = null

        @SerializedName("sh")
        val translatedName: String? = null

        @SerializedName("i")
        val totalSuffix: String? = null
    }
}
