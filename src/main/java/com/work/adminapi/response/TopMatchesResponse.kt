/*
 * Gson model of a top-matches payload: the root "data" array becomes a list of Item, and each
 * Item's "odds" array becomes a list of Odd. Every field is a nullable val that defaults to null,
 * and Gson fills it by reflection, so a key missing from the JSON stays null. Counts, flags, ids
 * and times such as odds_cnt, is_live and starts_t are all read as strings, so the caller must
 * convert them before any numeric or boolean use.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class TopMatchesResponse {

    class Odd {

        @SerializedName("ma")
        val marketId: String? = null

        @SerializedName("id")
        val stakeId: String? = null

        @SerializedName("apid")
        val apid: String? = null

        @SerializedName("i")
        val totalSuffix: String? = null

        @SerializedName("p")
        val totalOrHandicapValue: String? = null

        @SerializedName("v")
        val value: String? = null

        @SerializedName("n")
        val ruName: String? = null

        @SerializedName("sh")
        val translatedName: String? = null

        @SerializedName("mg_id")
        val marketGroupId: String? = null

    }

    /**
     * One match from the "data" array, with its teams, championship, sport, status and nested
     * odds.
     */
    class Item {

        @SerializedName("id")
        val id: String? = null

        @SerializedName("b")
        val betRadarId: String? = null

        @SerializedName("mc")
        val mc: String? = null

        @SerializedName("ms")
        val matchStatus: String? = null

        @SerializedName("rid")
        val rChampId: String? = null

        @SerializedName("ccc")
        val ccc: String? = null

        @SerializedName("sc")
        val sc: String? = null

        @SerializedName("champ_id")
        val champId: String? = null

        @SerializedName("champ_name")
        val champName: String? = null

        // odds count
        @SerializedName("odds_cnt")
        val allStakesCount: String? = null

        @SerializedName("is_live")
        val isLive: String? = null

        @SerializedName("sport_id")
        val sportId: String? = null

        @SerializedName("sport_name")
        val sportName: String? = null

        @SerializedName("cc")
        val cc: String? = null

        @SerializedName("scd")
        val scd: String? = null

        @SerializedName("starts_t")
        val time: String? = null

        @SerializedName("weight")
        val weight: String? = null

        @SerializedName("name")
        val name: String? = null

        @SerializedName("c1")
        val team1Name: String? = null

        @SerializedName("com1SB")
        val team1Id: String? = null

        @SerializedName("c2")
        val team2Name: String? = null

        @SerializedName("com2SB")
        val team2Id: String? = null

        @SerializedName("page_size")
        val pageSize: String? = null

        /**
         * Null when the key is missing, which is not the same as an empty array.
         */
        @SerializedName("odds")
        val odds: List<Odd>? = null

        @SerializedName("specVal")
        val specVal: String? = null

    }

    /**
     * Null when the response has no "data" key.
     */
    @SerializedName("data")
    val items: List<Item>? = null

}
