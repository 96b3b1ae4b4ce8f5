/*
 * Holds one deserialized batch of events: a data source plus seven nullable lists, one per event
 * kind. Callers can ask the batch for its total message count and for its earliest event time,
 * which never goes past the clock reading taken at call time. Both methods treat a null list the
 * same as an empty one.
 */
package com.work.clickhouseapi.request

import com.work.clickhouseapi.model.BetMessage
import com.work.clickhouseapi.model.CardMessage
import com.work.clickhouseapi.model.ClickMessage
import com.work.clickhouseapi.model.DataSource
import com.work.clickhouseapi.model.DepositMessage
import com.work.clickhouseapi.model.PageVisitMessage
import com.work.clickhouseapi.model.UserMessage
import com.work.clickhouseapi.model.WithdrawMessage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class EventRequest(
    @SerialName("datasource")
    val dataSource: DataSource,
    val betMessages: List<BetMessage>?,
    val cardMessages: List<CardMessage>?,
    val userMessages: List<UserMessage>?,
    val clickMessages: List<ClickMessage>?,
    val depositMessages: List<DepositMessage>?,
    val withdrawMessages: List<WithdrawMessage>?,
    val pageVisitMessages: List<PageVisitMessage>?,
) {
    /** Earliest timestamp across all messages, capped at the current time. */
    fun findEarliestTimestamp(): Long {
        // Starting from now means a batch with no messages, or with only later timestamps, returns
        // the current time.
        var earliest = System.currentTimeMillis()

        // Each line lowers earliest to that list's minimum only if it is smaller. With bets at 500
        // and 300 and deposits at 400, the result is 300. Bet and withdraw messages are read
        // through timestamp, the others through timestampMs, and all are compared directly as Long
        // values.
        betMessages?.minByOrNull { it.timestamp }?.timestamp?.let { if (it < earliest) earliest = it }
        cardMessages?.minByOrNull { it.timestampMs }?.timestampMs?.let { if (it < earliest) earliest = it }
        userMessages?.minByOrNull { it.timestampMs }?.timestampMs?.let { if (it < earliest) earliest = it }
        clickMessages?.minByOrNull { it.timestampMs }?.timestampMs?.let { if (it < earliest) earliest = it }
        depositMessages?.minByOrNull { it.timestampMs }?.timestampMs?.let { if (it < earliest) earliest = it }
        withdrawMessages?.minByOrNull { it.timestamp }?.timestamp?.let { if (it < earliest) earliest = it }
        pageVisitMessages?.minByOrNull { it.timestampMs }?.timestampMs?.let { if (it < earliest) earliest = it }

        return earliest
    }
    /**
     * With 3 bets, null cards and 2 clicks, and every other list null, the total is 5.
     */
    fun totalCount(): Int {
        return sizeOf(betMessages) +
                sizeOf(cardMessages) +
                sizeOf(userMessages) +
                sizeOf(clickMessages) +
                sizeOf(depositMessages) +
                sizeOf(withdrawMessages) +
                sizeOf(pageVisitMessages)
    }
    private fun sizeOf(list: List<*>?): Int = list?.size ?: 0
}
