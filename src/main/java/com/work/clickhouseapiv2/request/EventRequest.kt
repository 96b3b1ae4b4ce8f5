/*
 * Carries one batch of analytics messages, grouped by kind, as a Gson-serialized request body. Any
 * kind's list may be null when that kind is absent, and totalCount adds up the sizes of all nine
 * lists.
 */
package com.work.clickhouseapiv2.request

import com.google.gson.annotations.SerializedName
import com.work.clickhouseapiv2.model.BetMessage
import com.work.clickhouseapiv2.model.CardMessage
import com.work.clickhouseapiv2.model.ClickMessage
import com.work.clickhouseapiv2.model.DataSource
import com.work.clickhouseapiv2.model.DepositMessage
import com.work.clickhouseapiv2.model.EventMessage
import com.work.clickhouseapiv2.model.GuestClickMessage
import com.work.clickhouseapiv2.model.PageVisitMessage
import com.work.clickhouseapiv2.model.UserMessage
import com.work.clickhouseapiv2.model.WithdrawMessage
import java.io.Serializable

class EventRequest(

    @SerializedName("dataSource")
    private val dataSource: DataSource,
    @SerializedName("bets")
    val betMessages: List<BetMessage>?,
    @SerializedName("cards")
    val cardMessages: List<CardMessage>?,
    @SerializedName("users")
    val userMessages: List<UserMessage>?,
    @SerializedName("userClicks")
    val clickMessages: List<ClickMessage>?,
    @SerializedName("guestClicks")
    val guestClickMessages: List<GuestClickMessage>?,
    @SerializedName("deposits")
    val depositMessages: List<DepositMessage>?,
    @SerializedName("withdraws")
    val withdrawMessages: List<WithdrawMessage>?,
    @SerializedName("pageVisits")
    val pageVisitMessages: List<PageVisitMessage>?,
    @SerializedName("events")
    val eventMessages: List<EventMessage>?,
) : Serializable {

    /**
     * Counts a null list as zero: for example, 3 bets, null cards and 2 deposits, with the rest
     * null, gives 5.
     */
    fun totalCount(): Int {
        return (betMessages.sizeOf() +
                cardMessages.sizeOf() +
                eventMessages.sizeOf() +
                userMessages.sizeOf() +
                clickMessages.sizeOf() +
                depositMessages.sizeOf() +
                withdrawMessages.sizeOf() +
                pageVisitMessages.sizeOf() +
                guestClickMessages.sizeOf()
                )
    }

    companion object {
        /**
         * Private to the companion, so it is reachable only inside EventRequest; it returns 0 for
         * null instead of throwing.
         */
        private fun List<*>?.sizeOf(): Int = this?.size ?: 0
    }

}
