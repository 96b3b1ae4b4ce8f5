/*
 * Gson reads one match in full detail into this class: header fields, a list of stake categories
 * from "it" with stakes under each category's "i", and an optional statistic block holding a base
 * match and linked events. Absent keys leave null, and the nested lists keep JSON order. Here id
 * and betRadarId are strings, unlike the Long fields of the same names in MatchItemResponse, so
 * values passed between the two need conversion.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class MatchResponse {
    @SerializedName("gridid")
    val gridId: Long? = null

    @SerializedName("c1")
    val team1Name: String? = null

    @SerializedName("c2")
    val team2Name: String? = null

    @SerializedName("n")
    val matchName: String? = null

    @SerializedName("cn")
    val champName: String? = null

    @SerializedName("id")
    val id: String? = null

    @SerializedName("t")
    val matchTime: String? = null

    /**
     * Live and line statuses come from two keys, "ms" and "bl"; either may be null on its own.
     */
    @SerializedName("ms")
    val liveMatchStatus: String? = null

    @SerializedName("bl")
    val lineMatchStatus: String? = null

    @SerializedName("com1SB")
    val team1Id: String? = null

    @SerializedName("com2SB")
    val team2Id: String? = null

    /**
     * Read from "sport_id", whereas MatchItemResponse fills its sportId from "sid".
     */
    @SerializedName("sport_id")
    val sportId: String? = null

    @SerializedName("specVal")
    val specVal: String? = null

    @SerializedName("mc")
    val mc: String? = null

    @SerializedName("scd")
    val scd: String? = null

    @SerializedName("sc")
    val sc: String? = null

    /**
     * There are two levels of LinkedList: categories here, then stakes inside each Category.
     * Either level may be null.
     */
    @SerializedName("it")
    val categories: LinkedList<Category>? = null

    @SerializedName("b")
    val betRadarId: String? = null

    @SerializedName("ball")
    val ball: String? = null

    @SerializedName("sn")
    val sportName: String? = null

    @SerializedName("champid")
    val champId: String? = null

    @SerializedName("statistic")
    val statistic: Statistic? = null

    @SerializedName("ccc")
    val ccc: String? = null

    @SerializedName("cc")
    val cc: String? = null

    @SerializedName("img_mt")
    val hasEventCentreUFC: String? = null

    class Statistic {
        @SerializedName("base_matches")
        val baseMatch: BaseMatch? = null

        /**
         * Declared as List, so Gson supplies its default ArrayList here rather than a LinkedList.
         */
        @SerializedName("linked_events")
        val linkedMatches: List<LinkedMatch>? = null
    }

    class LinkedMatch {
        @SerializedName("name")
        val eventTypeName: String? = null

        @SerializedName("name_en")
        val eventTypeNameEN: String? = null

        @SerializedName("order")
        val order: String? = null

        @SerializedName("match_id")
        val matchId: String? = null

        @SerializedName("event_type_id")
        val eventTypeId: String? = null
    }

    /**
     * Within the statistic block, id is the only field parsed as a number; the status, team and
     * other fields are plain strings.
     */
    class BaseMatch {
        @SerializedName("id")
        val id: Long? = null

        @SerializedName("mstate")
        val matchStatus: String? = null

        @SerializedName("result")
        val result: String? = null

        @SerializedName("champ")
        val champName: String? = null

        @SerializedName("first_team")
        val firstTeam: String? = null

        @SerializedName("second_team")
        val secondTeam: String? = null

        @SerializedName("betradar_id")
        val betRadarId: String? = null

        @SerializedName("img_mt")
        val hasEventCentreUFC: String? = null

        @SerializedName("comment")
        val comment: String? = null
    }

    class Category {
        @SerializedName("n")
        val categoryName: String? = null

        @SerializedName("id")
        val categoryId: String? = null

        @SerializedName("ec")
        val serverId: String? = null

        @SerializedName("i")
        val stakes: LinkedList<Stake>? = null
    }

    /**
     * The key mapping differs from the other Stake classes: "on" fills ruName, "i" fills
     * translatedName and "n" fills fullTranslatedName.
     */
    class Stake {
        @SerializedName("on")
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

        @SerializedName("i")
        val translatedName: String? = null

        @SerializedName("n")
        val fullTranslatedName: String? = null
    }
}
