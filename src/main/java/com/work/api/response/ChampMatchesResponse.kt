/*
 * Maps one championship and its matches. The top level carries the championship name, two ids, the
 * sport and two comment strings, and its "it" array holds Match objects. Each Match in turn holds
 * its own "it" array of Stake objects. Most values are kept as strings, while match id, betRadarId
 * and gridId are Longs and sportId is an Int.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class ChampMatchesResponse {
    /**
     * Declared as LinkedList, so Gson builds that concrete type for the array; null when "it" is
     * missing.
     */
    @SerializedName("it")
    var matches: LinkedList<Match>? = null
    @SerializedName("n")
    var champName: String? = null
    /**
     * "rid" maps to id and "id" maps to id2, so id here is not the JSON id key.
     */
    @SerializedName("rid")
    var id: String? = null
    @SerializedName("id")
    var id2: String? = null
    @SerializedName("sid")
    var sportId: Int? = null
    @SerializedName("sn")
    var sportName: String? = null
    @SerializedName("com")
    var comment1: String? = null
    @SerializedName("ccc")
    var comment2: String? = null

    /**
     * One match; the same key "it" that held matches above holds this match's stakes, because each
     * nested class is parsed against its own set of keys.
     */
    class Match {
        @SerializedName("odds_cnt")
        var allStakesCount: String? = null
        @SerializedName("br")
        var betRadarId: Long? = null
        @SerializedName("id")
        var id: Long? = null
        @SerializedName("n")
        var name: String? = null
        @SerializedName("cc")
        var cc: String? = null
        @SerializedName("ccc")
        var ccc: String? = null
        @SerializedName("sc")
        var sc: String? = null
        @SerializedName("scd")
        var scd: String? = null
        @SerializedName("c1")
        var team1Name: String? = null
        @SerializedName("c2")
        var team2Name: String? = null
        @SerializedName("com1SB")
        var team1Id: String? = null
        @SerializedName("com2SB")
        var team2Id: String? = null
        @SerializedName("t")
        var time: String? = null
        /**
         * Line status ("b") and live status ("ms") are separate strings, and either may be null.
         */
        @SerializedName("b")
        var lineMatchStatus: String? = null
        @SerializedName("gridid")
        var gridId: Long? = null
        @SerializedName("ms")
        var liveMatchStatus: String? = null
        @SerializedName("it")
        var stakes: LinkedList<Stake>? = null
        @SerializedName("specVal")
        var specVal: String? = null
        @SerializedName("img_mt")
        var hasEventCentreUFC: String? = null
        @SerializedName("matchcom")
        var mc: String? = null
    }

    class Stake {
        @SerializedName("n")
        var ruName: String? = null
        @SerializedName("sh")
        var translatedName: String? = null
        @SerializedName("p")
        var totalOrHandicapValue: String? = null
        @SerializedName("v")
        var value: String? = null
        @SerializedName("ma")
        var marketId: String? = null
        @SerializedName("apid")
        var apid: String? = null
        @SerializedName("mg_id")
        var marketGroupId: String? = null
        @SerializedName("id")
        var stakeId: String? = null
        @SerializedName("i")
        var totalSuffix: String? = null
    }
}
