/*
 * Builds MatchChain values from three sources: championship match lists, favourite entries and the
 * main loading state. Each path turns its input into a plain list of Match and passes it to
 * List<Match>?.toMatchChain, which drops repeated ids. Favourites that are null or empty, and a
 * loading or error state, give Defaults.matchChain instead.
 */
package com.work.app.model

import com.work.api.model.ChampionshipMatches
import com.work.api.model.Match
import com.work.app.mainloading.model.Main
import java.util.TreeMap

/**
 * A null receiver reaches toMatchChain as null and yields a chain with no items, not
 * Defaults.matchChain.
 */
fun List<ChampionshipMatches>?.asMatchChain4(): MatchChain {
    val matchesWithStakes = this?.flatMap { it.matches }
    val matches = matchesWithStakes?.map { it.match }
    return matches.toMatchChain()
}

fun List<FavouriteMatches.Entry>?.toMatchChain(sportId: Int): MatchChain {
    return when {
        this == null -> Defaults.matchChain
        isEmpty() -> Defaults.matchChain
        sportId == -20199 -> {
            // Matches of every sport, grouped by sport and ordered by the sport's position
            val matches = map { it.data.match }
            val matchesBySport = matches.groupBy { it.sport.id }
            // The keys are ordered by findSportUIModelPosition rather than by the numeric sport
            // id; groupBy keeps each sport's matches in their input order.
            val matchesBySportTreeMap = TreeMap<Int, List<Match>>(
                compareBy { findSportUIModelPosition(it) }
            ).apply {
                putAll(matchesBySport)
            }
            buildList {
                matchesBySportTreeMap.forEach {
                    addAll(it.value)
                }
            }.toMatchChain()
        }
        else -> {
            // Any other sport id keeps only that sport's matches, in their original order.
            val matches = map { it.data.match }.filter { it.sport.id == sportId }
            matches.toMatchChain()
        }
    }
}

/**
 * Only a Success state yields real items.
 */
fun Main.toMatchChain(): MatchChain {
    return when (val i = this) {
        is Main.Error, is Main.Loading -> Defaults.matchChain
        is Main.Success -> i.matchesWithStakes.map { it.match }.toMatchChain()
    }
}
