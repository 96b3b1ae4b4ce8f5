/*
 * Serializable layout settings made of name sets and a per-market column count map; equals and
 * hashCode cover all five values. isMatched and matchedResult run the same test on a stake list:
 * each stake name goes through preparation1 and is lowercased, and the list matches only when it
 * holds exactly two names that are all in lineTwoRateWithHeader. matchedResult returns those two
 * names with capitalizeFirst applied, or two empty strings when the test fails.
 */
package com.work.app.remote.model

import com.work.api.model.Stake
import com.work.app.model.preparation1
import com.work.app.util.capitalizeFirst
import java.io.Serializable

class MarketLayoutSettings(
    val column: Set<String>,
    //линии ставок с логикой 2=1-Х 2
    val lineTwoRate: Set<String>,
    //линии ставок с логикой 1Х 2
    private val lineTwoRateWithHeader: Set<String>,
    val columnCountForMarketId: Map<String, Int>,
    //линии ставок с логикой 2=1-Х 2 (без перезаписи в провайдере без названий)
    val lineTwoRateWithoutNamesProvider: Set<String>
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketLayoutSettings) return false

        if (column != other.column) return false
        if (lineTwoRate != other.lineTwoRate) return false
        if (lineTwoRateWithHeader != other.lineTwoRateWithHeader) return false
        if (columnCountForMarketId != other.columnCountForMarketId) return false
        if (lineTwoRateWithoutNamesProvider != other.lineTwoRateWithoutNamesProvider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = column.hashCode()
        result = 31 * result + lineTwoRate.hashCode()
        result = 31 * result + lineTwoRateWithHeader.hashCode()
        result = 31 * result + columnCountForMarketId.hashCode()
        result = 31 * result + lineTwoRateWithoutNamesProvider.hashCode()
        return result
    }

    /**
     * Only the stake side is lowercased, so an entry in lineTwoRateWithHeader that has uppercase
     * letters can never match.
     */
    fun isMatched(stakes: List<Stake>) = stakes.map { it.name.preparation1.lowercase() }
        .toList()
        .run { size == 2 && lineTwoRateWithHeader.containsAll(this) }

    fun matchedResult(stakes: List<Stake>) = stakes.map { it.name.preparation1.lowercase() }
        .toList()
        .run {
            // containsAll ignores counts, so two stakes with the same name pass if that name is in
            // the set. Example: two names both in the set give them capitalized, while three
            // stakes, or one unknown name, give ("", "").
            if (size == 2 && lineTwoRateWithHeader.containsAll(this)) {
                Pair(this[0].capitalizeFirst(), this[1].capitalizeFirst())
            } else {
                Pair("", "")
            }
        }

    override fun toString(): String {
        return "MarketLayoutSettings(column=$column, lineTwoRate=$lineTwoRate, lineTwoRateWithHeader=$lineTwoRateWithHeader, columnCountForMarketId=$columnCountForMarketId, lineTwoRateWithoutNamesProvider=$lineTwoRateWithoutNamesProvider)"
    }
}
