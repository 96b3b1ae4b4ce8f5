/*
 * Holds one snapshot of featured matches together with a timestamp, nesting per-match data (match,
 * sport, two teams, stakes, comments, championship) in small value classes. Every class carries
 * both the kotlinx.serialization annotation and java.io.Serializable, so the same tree can be
 * encoded by kotlinx.serialization formats or by Java object serialization.
 */
package com.work.adminapi.model

import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable
data class TopMatches(
    val items: List<Item>,
    val timestamp: Long
) : java.io.Serializable {

    /**
     * No property has a default value, so kotlinx decoding fails when any key is missing; pageSize
     * is nullable, so it accepts an explicit null but must still be present.
     */
    @Serializable
    data class Item(
        val match: Match,
        val sport: Sport,
        val team1: Team,
        val team2: Team,
        val weight: Long,
        val stakes: List<Stake>,
        val comments: Comments,
        val pageSize: Int?,
        val championship: Championship,
        val allStakesCount: Int
    ) : java.io.Serializable

    /**
     * As in Item, status and betRadarId accept null but are still required keys when decoded.
     */
    @kotlinx.serialization.Serializable
    data class Match(
        val id: Long,
        val name: String,
        val date: Long,
        val status: Int?,
        val isLive: Boolean,
        val betRadarId: Long?,
        val isOnlySingleBets: Boolean
    ) : java.io.Serializable

    /**
     * Every property is non-null and has no default, so each key must appear in decoded input with
     * a non-null value.
     */
    @kotlinx.serialization.Serializable
    data class Stake(
        val apid: String,
        val value: String,
        val ruName: String,
        val stakeId: Long,
        val marketId: String,
        val totalSuffix: String,
        val marketGroupId: String,
        val translatedName: String,
        val totalOrHandicapValue: String,
    ) : java.io.Serializable

    @kotlinx.serialization.Serializable
    data class Comments(
        val scoreComment: String,
        val champComment: String,
        val matchComment: String,
        val scoreComment2: String,
        val champComment2: String
    ) : java.io.Serializable

    @kotlinx.serialization.Serializable
    data class Sport(
        val id: Int,
        val name: String
    ) : java.io.Serializable

    @kotlinx.serialization.Serializable
    data class Team(
        val id: Long,
        val name: String
    ) : java.io.Serializable

    @kotlinx.serialization.Serializable
    data class Championship(
        val id: Long,
        val name: String
    ) : java.io.Serializable
}
