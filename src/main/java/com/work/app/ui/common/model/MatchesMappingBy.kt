/*
 * Groups matches with their stakes in one of three ways: by sport, by championship, or not at all.
 * Each grouped case copies its entries' matches into one flat list, in entry order, when built,
 * and matches returns that list.
 */
package com.work.app.ui.common.model

import com.work.api.model.Championship
import com.work.api.model.MatchWithStakes
import com.work.api.model.Sport

sealed class MatchesMappingBy {
    abstract val matches: List<MatchWithStakes>

    data class BySport(val entries: ArrayList<Entry>) : MatchesMappingBy() {
        private val flatMatches = arrayListOf<MatchWithStakes>()

        // This runs once at construction, so entries added to or removed from the list later do
        // not appear in matches. For example, entries holding 2 and 3 matches give 5 matches, the
        // first entry's first.
        init {
            entries.forEach {
                flatMatches.addAll(it.matches)
            }
        }

        override val matches: List<MatchWithStakes> get() = flatMatches

        data class Entry(
            val id: String,
            val sport: Sport,
            val matches: List<MatchWithStakes>
        )
    }

    data class ByChamp(
        val entries: ArrayList<Entry>
    ) : MatchesMappingBy() {
        /**
         * This is not a constructor property, so the data class's equals and hashCode compare only
         * entries.
         */
        private val flatMatches = arrayListOf<MatchWithStakes>()

        init {
            entries.forEach {
                flatMatches.addAll(it.matches)
            }
        }

        override val matches: List<MatchWithStakes> get() = flatMatches

        data class Entry(
            val id: String,
            val sport: Sport,
            val matches: List<MatchWithStakes>,
            val clickable: Boolean,
            val addSportName: Boolean,
            val championship: Championship
        )
    }

    class ByNothing : MatchesMappingBy() {
        override val matches: List<MatchWithStakes> = emptyList()
    }
}
