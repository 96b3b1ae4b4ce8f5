/*
 * Describes a coupon as a map of stake entries plus the express bet limit. Gson fills stakesList
 * as a LinkedHashMap, so entries keep the order of the JSON object's keys. Each value is a
 * StakeListItem carrying match, championship, sport and market data.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedHashMap

class CouponResponse {
    @SerializedName("stakes_list")
    var stakesList: LinkedHashMap<String, StakeListItem>? = null
    @SerializedName("max_bet_for_express")
    var maxBetForExpress: String? = null

    class StakeListItem {
        @SerializedName("matchid")
        var matchId: Long? = null
        @SerializedName("bb")
        var bb: String? = null
        @SerializedName("event_name")
        var eventName: String? = null
        @SerializedName("champname")
        var champName: String? = null
        @SerializedName("deleted")
        var deleted: String? = null
        @SerializedName("matchname")
        var matchName: String? = null
        @SerializedName("champid")
        var champId: String? = null
        @SerializedName("id")
        var eventId: String? = null
        @SerializedName("value")
        var value: String? = null
        @SerializedName("market_data")
        var marketData: String? = null
        @SerializedName("matchstartdate")
        var matchStartDate: String? = null
        @SerializedName("sportname")
        var sportName: String? = null
        @SerializedName("spid")
        var spId: Int? = null
        /**
         * mtype and specValOrdinar arrive as strings, so any flag meaning has to be parsed by
         * whoever reads them.
         */
        @SerializedName("mtype")
        var isLiveString: String? = null
        /**
         * Declared as Any, so with default settings Gson picks the type from the JSON: an object
         * becomes a map, an array a list and a number a Double.
         */
        @SerializedName("dep")
        var dependencies: Any? = null
        @SerializedName("new_max_bet")
        var newMaxBet: String? = null
        @SerializedName("specValOrdinar")
        var isOrdinarOnly: String? = null
    }
}
