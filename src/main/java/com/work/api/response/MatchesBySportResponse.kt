/*
 * Gson reads matches grouped under one championship of a sport into this class. The outer object
 * names the championship and sport, "it" lists its matches, and each match lists its stakes under
 * its own "it". The key "it" therefore means matches at the top level but stakes inside Match.
 * Only sportId, id, baseMatchId, betRadarId and gridId are numeric, while the outer id stays a
 * string.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class MatchesBySportResponse {
    @SerializedName("id")
    val id: String? = null

    @SerializedName("sid")
    val sportId: Int? = null

    @SerializedName("cn")
    val champName: String? = null

    @SerializedName("it")
    val matches: LinkedList<Match>? = null

    @SerializedName("sn")
    val sportName: String? = null

    class Match {
        @SerializedName("n")
        val name: String? = null

        @SerializedName("id")
        val id: Long? = null

        /**
         * Read from "stat_base_match", a separate key from "id"; nothing here ties the two values
         * together.
         */
        @SerializedName("stat_base_match")
        val baseMatchId: Long? = null

        @SerializedName("com1SB")
        val team1Id: String? = null

        @SerializedName("c1")
        val team1Name: String? = null

        @SerializedName("c2")
        val team2Name: String? = null

        @SerializedName("com2SB")
        val team2Id: String? = null

        @SerializedName("t")
        val time: String? = null

        @SerializedName("ms")
        val matchStatus: String? = null

        @SerializedName("specVal")
        val specVal: String? = null

        @SerializedName("sc")
        val sc: String? = null

        @SerializedName("scd")
        val scd: String? = null

        @SerializedName("mc")
        val mc: String? = null

        @SerializedName("b")
        val betRadarId: Long? = null

        @SerializedName("odds_cnt")
        val allStakesCount: String? = null

        @SerializedName("ccc")
        val ccc: String? = null

        @SerializedName("cc")
        val cc: String? = null

        @SerializedName("rid")
        val rChampId: String? = null

        @SerializedName("img_mt")
        val hasEventCentreUFC: String? = null

        @SerializedName("gridid")
        val gridId: Long? = null

        @SerializedName("it")
        val stakes: LinkedList<Stake>? = null
    }

    /**
     * Declared beside Match rather than inside it, but only Match.stakes refers to it; "i" fills
     * totalSuffix, as in MatchItemResponse.Stake.
     */
    class Stake {
        @SerializedName("sh")
        val translatedName: String? = null

        @SerializedName("n")
        val ruName: String? = null

        @SerializedName("v")
        val value: String? = null

        @SerializedName("apid")
        val apid: String? = null

        @SerializedName("mg_id")
        val marketGroupId: String? = null

        @SerializedName("ma")
        val marketId: String? = null

        @SerializedName("i")
        val totalSuffix: String? = null

        @SerializedName("id")
        val stakeId: String? = null

        @SerializedName("p")
        val totalOrHandicapValue: String? = null
    }
}
