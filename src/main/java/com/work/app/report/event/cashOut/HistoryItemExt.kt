/*
 * Extensions that turn a HistoryItem's placed bet and cash-out state into string values for
 * analytics parameters. Most branch on the three PlacedBet kinds. getEvents2 flattens these into
 * one event list that getMatchIds and getSportIds read. getSumWinPossible reads the current user
 * through KoinHelper's userRepository, so that must be ready before it is called.
 */
package com.work.app.report.event.cashOut

import com.work.api.model.HistoryItem
import com.work.api.model.HistoryItemCashOut
import com.work.api.model.MatchType
import com.work.api.model.PlacedBet
import com.work.app.model.KoinHelper
import com.work.app.model.calculate
import com.work.app.model.getUserRounder
import com.work.app.model.toPossibleWin
import com.work.app.uiCore.UserRounder
import com.work.app.util.formatPlain
import com.work.app.util.joinToCommaString

/**
 * An ordinar bet is wrapped in a one-element list, so callers treat every kind alike.
 */
fun HistoryItem.getEvents2(): List<PlacedBet.Event> =
    when (val placedBet = this.placedBet) {
        is PlacedBet.Ordinar -> {
            listOf(placedBet.event)

        }

        is PlacedBet.Express -> {
            placedBet.events

        }

        is PlacedBet.System -> {
            placedBet.events
        }
    }

fun HistoryItem.getAmount2(): String {
    return placedBet.amount.formatPlain()
}

fun HistoryItem.getBetType(): String {
    return when (placedBet) {
        is PlacedBet.Express -> "express"
        is PlacedBet.System -> "system"
        is PlacedBet.Ordinar -> "ordinar_bet"
    }
}

/**
 * Only a known, allowed cash-out gives a sum; the other states give null.
 */
fun HistoryItem.getCashOutSum(): String? {
    return when (val cashOut = cashOut) {
        is HistoryItemCashOut.AllowedKnown -> cashOut.sum.formatPlain()
        is HistoryItemCashOut.AllowedUnknown -> null
        is HistoryItemCashOut.NotAllowed -> null
    }
}

fun HistoryItem.isLive(): String {
    val isLive = when (val placedBet = this.placedBet) {
        is PlacedBet.System -> placedBet.events.any { it.match.type == MatchType.LIVE }
        is PlacedBet.Express -> placedBet.events.any { it.match.type == MatchType.LIVE }
        is PlacedBet.Ordinar -> placedBet.event.match.type == MatchType.LIVE
    }
    // Sent as the text "true" or "false".
    return isLive.toString()
}

fun HistoryItem.getMatchIds(): String? {
    val ids = getEvents2().map { it.match.id }
    // An empty event list gives null instead of joining nothing.
    return ids.takeIf { it.isNotEmpty() }?.joinToCommaString()
}

fun HistoryItem.getSumWinPossible(): String {
    val userRounder = KoinHelper.userRepository.getUser().getUserRounder()

    // Computed from the bet with its maxPayOut and bonus, then rounded to the user's precision
    // before formatting.
    val possibleWin = placedBet.toPossibleWin().calculate(
        placedBet.maxPayOut,
        placedBet.bonus
    ).finalValue

    return with(UserRounder) { possibleWin.roundToDecimals(userRounder) }
        .formatPlain()
}

fun HistoryItem.getSportIds(): String? {
    val ids = getEvents2().map { it.match.sport.id }
    return ids.takeIf { it.isNotEmpty() }?.joinToCommaString()
}
