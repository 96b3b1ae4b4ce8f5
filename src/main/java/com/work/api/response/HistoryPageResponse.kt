/*
 * Gson reads a bet history response into this class: the top object holds a list of bets and a
 * count, and each bet holds its own list of events. Every field starts as null and stays null when
 * its key is absent, so callers must null-check before use. Flags, amounts and dates arrive as
 * strings and are left for callers to interpret.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class HistoryPageResponse {
    /**
     * Gson creates a LinkedList here because that concrete type is declared, and it keeps the
     * order of the JSON array.
     */
    @SerializedName("bet_list")
    val betList: LinkedList<Item>? = null

    /**
     * Read separately from the list, so nothing here checks it against the list's size.
     */
    @SerializedName("count")
    val count: Int? = null

    class Item {
        @SerializedName("bonus_id")
        val bonusId: Int? = null

        @SerializedName("result")
        val result: Int? = null

        @SerializedName("btype")
        val betType: Int? = null

        /**
         * The key "true_bet_id" fills id, while "bet_id" fills number further down, so the two
         * identifiers come from different keys.
         */
        @SerializedName("true_bet_id")
        val id: Long? = null

        @SerializedName("cashout_allowed")
        val cashOutAllowed: String? = null

        @SerializedName("calc_cashout_sum")
        val cashOutSum: String? = null

        @SerializedName("total_bet")
        val amount: String? = null

        @SerializedName("bingo")
        val isBingo: String? = null

        @SerializedName("bonus")
        val isBonus: String? = null

        @SerializedName("spribe")
        val isFastGames: String? = null

        /**
         * Despite its name, this reads the "bet_type" key, while "btype" above fills betType, so
         * the two must not be swapped.
         */
        @SerializedName("bet_type")
        val isLive: String? = null

        /**
         * Reads the "bet_status" key as a string, not a boolean; its value is kept as received.
         */
        @SerializedName("bet_status")
        val isCalculated: String? = null

        @SerializedName("sportgamestv")
        val isSportGamesTv: String? = null

        @SerializedName("superexpress")
        val isSuperExpress: String? = null

        @SerializedName("specbet")
        val isTopExpress: String? = null

        @SerializedName("virtual")
        val isVirtual: String? = null

        @SerializedName("bet_id")
        val number: Long? = null

        @SerializedName("bonus_pay_out_type")
        val payOutType: String? = null

        @SerializedName("sys_size")
        val systemSize: String? = null

        @SerializedName("sys_count")
        val systemCount: String? = null

        @SerializedName("pay_sum")
        val toPay: String? = null

        @SerializedName("type_name")
        val typeName: String? = null

        @SerializedName("bet_timestamp")
        val date: String? = null

        @SerializedName("events")
        val events: LinkedList<Event>? = null

        /**
         * Nested rather than inner, so Gson can build it without an outer Item; Item and Event
         * each read their own "result".
         */
        class Event {
            @SerializedName("result")
            val result: Int? = null

            @SerializedName("begun")
            val isStarted: String? = null

            @SerializedName("eventname")
            val eventName: String? = null

            @SerializedName("matchname")
            val matchName: String? = null

            @SerializedName("champname")
            val champName: String? = null

            @SerializedName("koefnum")
            val coeffNum: String? = null

            @SerializedName("eventid")
            val eventId: String? = null

            @SerializedName("matchid")
            val matchId: Long? = null

            @SerializedName("mdttm")
            val matchDate: String? = null

            @SerializedName("value")
            val value: String? = null

            @SerializedName("sport_id")
            val sportId: Int? = null
        }
    }
}
