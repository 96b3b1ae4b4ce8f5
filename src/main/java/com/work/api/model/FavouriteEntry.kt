/*
 * Identifies a favourite by a sport id and a match id, with equality, hashing and toString over
 * both fields, so it can serve as a set element or map key.
 */
package com.work.api.model

import java.io.Serializable

class FavouriteEntry(
    val sportId: Int,
    val matchId: Long
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavouriteEntry) return false

        if (sportId != other.sportId) return false
        if (matchId != other.matchId) return false

        return true
    }

    /**
     * Combines the two hashes with the multiplier 31; for example, sportId 1 and matchId 5 give
     * 31*1+5 = 36.
     */
    override fun hashCode(): Int {
        var result = sportId.hashCode()
        result = 31 * result + matchId.hashCode()
        return result
    }

    override fun toString(): String {
        return "FavouriteEntry(sportId=$sportId, matchId=$matchId)"
    }
}
