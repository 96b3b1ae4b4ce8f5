/*
 * Turns a query string such as sportId=1&isLive=0&champId=42 into championship entries. Pairs are
 * split on & and =, lowercased, and dropped when malformed or not one of the three known keys.
 * They are then read three at a time: an accepted triple yields one entry, and a rejected one
 * moves the window forward by one pair. Each resulting championship carries only its id, with
 * empty strings and null in its other fields.
 */
package com.work.app.model

import com.work.api.ext.toSport
import com.work.api.model.Championship

object ChampMatchesParametersParser {

    /**
     * Holds the parsed numbers before the sport id is converted, with equality over all three
     * fields.
     */
    class Entry(
        val isLive: Boolean,
        val sportId: Int,
        val champId: Long
    ) {

        override fun equals(other: Any?) =
            this === other || (other is Entry &&
                    isLive == other.isLive &&
                    sportId == other.sportId &&
                    champId == other.champId)

        override fun hashCode() =
            (isLive.hashCode() * 31 +
                    sportId.hashCode()) * 31 +
                    champId.hashCode()

        override fun toString(): String {
            return "Entry(isLive=$isLive, sportId=$sportId, champId=$champId)"
        }
    }


    fun parseQuery(query: String?): List<ChampMatchesParameters.Entry> {
        if (query == null) return emptyList()
        if (query.isBlank()) return emptyList()
        return query.split("&")
            // arg[0] - key
            // arg[1] - value
            .map {
                // A pair like a=b=c keeps only a and b, and a missing or blank side drops the
                // pair. Both sides are lowercased, so SportId=1 and ISLIVE=TRUE still match.
                val args = it.split("=")
                val key = args.getOrNull(0)?.takeIf { it.isNotBlank() }
                val value = args.getOrNull(1)?.takeIf { it.isNotBlank() }
                if (key == null || value == null) null // invalid format
                else key.lowercase() to value.lowercase()
            }
            .filterNotNull()
            .filter {
                // remove junk keys
                val (key, _) = it
                // Repeated keys are kept here and only sorted out later by the triple checks.
                when (key) {
                    "sportid" -> true
                    "islive" -> true
                    "champid" -> true
                    else -> false
                }
            }
            .let { list ->
                fun maybeBoolean(string: String?): Boolean? {
                    // Only 0, 1, false and true give a value, after trimming and in any case;
                    // other text gives null, which rejects the whole triple.
                    if (string == null) return null
                    if (string.isBlank()) return null
                    val value = string.trim().lowercase()
                    return when (value) {
                        "0" -> false
                        "1" -> true
                        "false" -> false
                        "true" -> true
                        else -> null
                    }
                }
                // map each triple to an [Entry]; keys sorted as champid, islive, sportid
                fun Triple<Pair<String, String>, Pair<String, String>, Pair<String, String>>.toEntry(): Entry? {
                    // The three pairs may arrive in any order. If a key repeats, for example
                    // sportid, sportid, islive, one slot holds the wrong key and the triple is
                    // rejected.
                    val (arg1, arg2, arg3) = listOf(first, second, third).sortedBy { it.first }
                    // An unparsable value or a misplaced key returns null for the triple; sportid
                    // must fit an Int and champid a Long.
                    return Entry(
                        isLive = maybeBoolean(arg2.second)?.takeIf { arg2.first == "islive" } ?: return null,
                        sportId = arg3.second.toIntOrNull()?.takeIf { arg3.first == "sportid" } ?: return null,
                        champId = arg1.second.toLongOrNull()?.takeIf { arg1.first == "champid" } ?: return null
                    )
                }

                fun <T> removeFirst(list: List<T>): List<T> {
                    if (list.isEmpty()) return emptyList()
                    if (list.size == 1) return emptyList()
                    return list.subList(1, list.size)
                }

                // Three or fewer remaining pairs give an empty list, so the loop stops after the
                // last full triple.
                fun <T> removeFirstThree(list: List<T>): List<T> {
                    if (list.size <= 3) return emptyList()
                    return list.subList(3, list.size)
                }

                fun <T> takeTriple(list: List<T>): Triple<T, T, T>? {
                    if (list.size < 3) return null
                    return Triple(list[0], list[1], list[2])
                }

                val result = mutableListOf<Entry>()
                var remaining = list
                // Example: for sportid, sportid, islive, champid, the first window fails on the
                // repeated key and one pair is dropped, so sportid, islive, champid is then
                // accepted. When fewer than three pairs are left, takeTriple returns null and the
                // loop breaks.
                while (remaining.isNotEmpty()) {
                    val triple = takeTriple(remaining) ?: break
                    val entry = triple.toEntry()
                    if (entry == null) {
                        remaining = removeFirst(remaining)
                    } else {
                        result += entry
                        remaining = removeFirstThree(remaining)
                    }
                }

                result
            }
            .map {
                ChampMatchesParameters.Entry(
                    sport = it.sportId.toSport(),
                    isLive = it.isLive,
                    championship = Championship(
                        it.champId,
                        "",
                        "",
                        null
                    )
                )
            }
    }
}
