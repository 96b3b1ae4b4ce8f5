/*
 * Describes which championship match lists to request, as a list of sport, live-flag and
 * championship entries that can go through both kotlinx serialization and Java serialization.
 * Equality, hash code and text form all delegate to the entries list, so list order matters. The
 * companion builds either a one-entry list for line matches only or a two-entry list covering live
 * and line.
 */
package com.work.app.model

import com.work.api.model.Championship
import com.work.api.model.Sport
import kotlinx.serialization.Serializable

@Serializable
class ChampMatchesParameters constructor(
    val entries: List<Entry>
) : java.io.Serializable {

    @Serializable
    class Entry constructor(
        val sport: Sport,
        val isLive: Boolean,
        val championship: Championship
    ) : java.io.Serializable

    override fun equals(other: Any?) =
        this === other || (other is ChampMatchesParameters &&
                entries == other.entries)

    override fun hashCode() = entries.hashCode()

    override fun toString(): String {
        return "ChampMatchesParameters(entries=$entries)"
    }

    companion object {

        fun forLine(sport: Sport, championship: Championship) =
            ChampMatchesParameters(
                entries = listOf(
                    Entry(
                        sport = sport,
                        isLive = false,
                        championship = championship
                    )
                )
            )

        /**
         * The live entry comes first and the line entry second, both for the same sport and
         * championship.
         */
        fun forLineAndLive(sport: Sport, championship: Championship) =
            ChampMatchesParameters(
                entries = listOf(
                    Entry(
                        sport = sport,
                        isLive = true,
                        championship = championship
                    ),
                    Entry(
                        sport = sport,
                        isLive = false,
                        championship = championship
                    )
                )
            )
    }
}
