/*
 * Serializable value pair of a bet and a match id, with content-based equality, hashing and text
 * form for both types.
 */
package com.work.app.model

import java.io.Serializable
import java.math.BigDecimal

class HistoryQrCode(val bet: Bet, val matchId: Long) : Serializable {

    /**
     * Must stay Serializable too, or serializing the enclosing HistoryQrCode throws
     * NotSerializableException.
     */
    class Bet(val date: Long, val number: Long?, val amount: BigDecimal) : Serializable {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Bet) return false

            if (date != other.date) return false
            if (number != other.number) return false
            // BigDecimal equality includes scale, so amounts 1.0 and 1.00 make two bets unequal.
            if (amount != other.amount) return false

            return true
        }

        override fun hashCode(): Int {
            var result = date.hashCode()
            // A null number hashes to 0 through Kotlin's nullable hashCode.
            result = 31 * result + number.hashCode()
            result = 31 * result + amount.hashCode()
            return result
        }

        override fun toString(): String {
            return "Bet(date=${date}, number=${number}, amount=${amount})"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryQrCode) return false

        if (bet != other.bet) return false
        if (matchId != other.matchId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bet.hashCode()
        result = 31 * result + matchId.hashCode()
        return result
    }

    override fun toString(): String {
        return "HistoryQrCode(bet=$bet, matchId=$matchId)"
    }
}
